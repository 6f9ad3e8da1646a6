/*
 * Contract for posting a game role's details, with the response string returned via callback.
 */
package com.gg.sdk.request.user;

import com.gg.sdk.bean.GGGameRoleInfo;
import com.gg.sdk.callback.IRequestCallback;

public interface IPostRoleInfoRequest {
    void postRoleInfo(GGGameRoleInfo roleInfo, IRequestCallback<String> callback);
}
