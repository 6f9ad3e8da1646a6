/*
 * Contract for fetching the user's friend list, delivered asynchronously through a callback.
 */
package com.gg.sdk.request.user;

import com.gg.sdk.bean.GGFBFriends;
import com.gg.sdk.callback.IRequestCallback;

import java.util.List;

public interface IGetFBFriendsRequest {
    void getFBFriends(IRequestCallback<List<GGFBFriends>> callback);
}
