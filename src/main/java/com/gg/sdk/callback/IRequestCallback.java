/*
 * Generic request listener; failures carry a third data string, which ABind reads for the
 * bind-login result.
 */
package com.gg.sdk.callback;

/**
 * 请求回调接口
 */
public interface IRequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int errorCode, String errorMsg, String data);
}
