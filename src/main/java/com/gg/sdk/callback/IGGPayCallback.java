/*
 * Reports order payment as success without data, or an error code and message.
 */
package com.gg.sdk.callback;

/**
 * 订单支付接口
 */
public interface IGGPayCallback {

    void onPaySuccess();

    void onPayFailed(int errorCode, String errorMsg);
}
