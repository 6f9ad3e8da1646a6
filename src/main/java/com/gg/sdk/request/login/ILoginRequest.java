package com.gg.sdk.request.login;

import com.gg.sdk.bean.LoginUser;
import com.gg.sdk.callback.IRequestCallback;

/**
 * Login entry points. Every result, whether a LoginUser or a failure, comes back through the given
 * callback. The meaning of switchAccount, isGuest, sourceTag and password is fixed by how
 * LoginRequest places them in the request body.
 */
public interface ILoginRequest {
    /**
     * 游客登录接口
     *
     * @param sdkParams       SDK登录参数
     * @param requestCallback 登录结果回调
     */
    void loginGuest(String sdkParams, IRequestCallback<LoginUser> requestCallback);

    /**
     * Google账号登录接口
     *
     * @param sdkParams       SDK登录参数
     * @param requestCallback 登录结果回调
     */
    void loginGoogle(String sdkParams, int switchAccount, IRequestCallback<LoginUser> requestCallback);

    /**
     * Facebook账号登录接口
     *
     * @param sdkParams       SDK登录参数
     * @param requestCallback 登录结果回调
     */
    void loginFacebook(String sdkParams, int switchAccount, IRequestCallback<LoginUser> requestCallback);

    /**
     * GG账号登录接口
     *
     * @param sdkParams       SDK登录参数
     * @param requestCallback 登录结果回调
     */
    void loginAccount(String sdkParams, String password, IRequestCallback<LoginUser> requestCallback);

    /**
     * 自动登录
     *
     * @param sdkParams       SDK登录参数
     * @param requestCallback 登录结果回调
     */
    void autoLogin(String sdkParams, int isGuest, int sourceTag, IRequestCallback<LoginUser> requestCallback);
}
