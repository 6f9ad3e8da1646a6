/*
 * Reports SDK initialisation as plain success or an error code with message.
 */
package com.gg.sdk.callback;

/**
 * SDK 初始化接口
 */
public interface IGGInitCallback {

    void onSuccess();

    void onFailed(int errorCode, String errorMsg);
}
