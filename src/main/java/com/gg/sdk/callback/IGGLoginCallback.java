/*
 * Reports login or registration as success with a data string, or an error code and message.
 */
package com.gg.sdk.callback;

/**
 * 登录，注册回调接口
 */
public interface IGGLoginCallback {
    void onLoginSuccess(String data);

    void onLoginFailed(int errorCode, String errorMsg);
}
