/*
 * Contract for fetching one user's server-side info by open id via callback.
 */
package com.gg.sdk.request.user;

import com.gg.sdk.bean.ServerUserInfo;
import com.gg.sdk.callback.IRequestCallback;

public interface IGetUserInfoRequest {
    void getUserInfo(String openId, IRequestCallback<ServerUserInfo> callback);
}
