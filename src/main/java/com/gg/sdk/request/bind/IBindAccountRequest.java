package com.gg.sdk.request.bind;

import com.gg.sdk.bean.LoginUser;
import com.gg.sdk.callback.IRequestCallback;

/**
 * Binds an account to the user who is already logged in. Results arrive as a LoginUser.
 */
public interface IBindAccountRequest {
    /**
     * 绑定google
     * @param idToken
     * @param requestCallback
     */
    void bindGoogle(String idToken,IRequestCallback<LoginUser> requestCallback);

    /**
     * 绑定facebook
     * @param token
     * @param requestCallback
     */
    void bindFacebook(String token,IRequestCallback<LoginUser> requestCallback);
}
