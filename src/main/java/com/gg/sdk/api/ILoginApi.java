package com.gg.sdk.api;

import android.app.Activity;

import com.gg.sdk.GGLoginType;

/**
 * Implementations report every success or failure through the callbacks registered in the callback
 * manager, not through parameters or return values.
 */
public interface ILoginApi {
    /**
     * gg登录，使用指定平台登录
     * @param activity 当前上下文
     * @param loginType 指定登录方式
     * @param useChangeAccount 是否使用切换账号的方式登录，1：切换账号方式，0：普通方式
     */
    void login(Activity activity, GGLoginType loginType, int useChangeAccount);

    /**
     * 自动登录
     * @param activity 当前上下文
     */
    void autoLogin(Activity activity);

    /**
     * 测试账号登录
     * @param activity 当前上下文
     * @param username 输入的用户名
     * @param password 输入的密码
     */
    void testAccountLogin(Activity activity, String username, String password);

    /**
     * 绑定第三方账号
     * @param activity 当前上下文
     * @param bindType 要绑定的第三方账号类型
     */
    void bind(Activity activity, GGLoginType bindType);
}
