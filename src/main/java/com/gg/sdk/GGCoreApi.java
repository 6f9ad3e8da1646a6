/*
 * Entry points for SDK init, logout and fetching friends. init and logout first store the caller's
 * callback in the shared CallbackManager, then start the flow on the object GGCoreFactory
 * supplies, so the callback is in place when that flow begins. getFBFriends checks the session and
 * either fails at once or sends an asynchronous request whose result it relays.
 */
package com.gg.sdk;

import android.app.Activity;

import com.gg.sdk.api.IGGCoreApi;
import com.gg.sdk.bean.GGFBFriends;
import com.gg.sdk.callback.IGGGetFBFriendsCallback;
import com.gg.sdk.callback.IGGInitCallback;
import com.gg.sdk.callback.IGGLogoutCallback;
import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.request.RequestFactory;

import java.util.List;

class GGCoreApi implements IGGCoreApi {
    @Override
    public void init(Activity activity, GGGameConfig gameConfig, IGGInitCallback initCallback) {
        // Passing null keeps any init callback set earlier, because CallbackManager ignores a null
        // init callback; a null logout callback does clear the old one.
        GGCoreFactory.getCallbackManager().setInitCallback(initCallback);
        GGCoreFactory.getInitApi().init(activity, gameConfig);
    }

    @Override
    public void logout(Activity activity, IGGLogoutCallback logoutCallback) {
        GGCoreFactory.getCallbackManager().setLogoutCallback(logoutCallback);
        GGCoreFactory.getLogout().logout(activity);
    }

    @Override
    public void getFBFriends(Activity activity, final IGGGetFBFriendsCallback callback) {
        // Checks in order: not initialized gives NOT_INIT (4), initialized with no user info gives
        // NOT_LOGIN (1000), otherwise the request runs. Every path tolerates a null callback.
        if(GGCoreFactory.getSessionManager().hasInit()) {
            if(GGCoreFactory.getSessionManager().getUserInfo() == null) {
                if(callback != null) {
                    callback.onGetFailed(Error.NOT_LOGIN, "未检测到已登录账号，请先登录");
                }
                return;
            }
            RequestFactory.getRequestProxy().getFBFriendsRequest()
                    .getFBFriends(new IRequestCallback<List<GGFBFriends>>() {
                @Override
                public void onSuccess(List<GGFBFriends> t) {
                    if(callback != null) callback.onGetSuccess(t);
                }

                @Override
                public void onFailed(int errorId, String error, String errorDetail) {
                    // Any request failure becomes API_ERROR (5) with the request's error text; its
                    // errorId and errorDetail are dropped.
                    if(callback != null) callback.onGetFailed(Error.API_ERROR, error);
                }
            });
        } else {
            if(callback != null) {
                callback.onGetFailed(Error.NOT_INIT, "sdk未初始化，请先初始化sdk");
            }
        }
    }

    interface Error {
        int API_ERROR = 5;
        int NOT_INIT = 4;
        int NOT_LOGIN = 1000;
    }
}
