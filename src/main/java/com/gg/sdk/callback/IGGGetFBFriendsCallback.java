/*
 * Delivers either a list of Facebook friends or an error code and message.
 */
package com.gg.sdk.callback;

import com.gg.sdk.bean.GGFBFriends;

import java.util.List;

public interface IGGGetFBFriendsCallback {
    void onGetSuccess(List<GGFBFriends> friends);

    void onGetFailed(int errorCode, String errorMsg);
}
