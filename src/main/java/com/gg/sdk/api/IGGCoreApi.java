/*
 * Core entry points for initialising with a game config, logging out and fetching Facebook
 * friends. Each reports its result through the callback passed in.
 */
package com.gg.sdk.api;

import android.app.Activity;

import com.gg.sdk.GGGameConfig;
import com.gg.sdk.callback.IGGGetFBFriendsCallback;
import com.gg.sdk.callback.IGGInitCallback;
import com.gg.sdk.callback.IGGLogoutCallback;

public interface IGGCoreApi {

    void init(Activity activity, GGGameConfig gameConfig, IGGInitCallback callback);

    void logout(Activity activity, IGGLogoutCallback callback);

    void getFBFriends(Activity activity, IGGGetFBFriendsCallback callback);
}
