package com.gg.sdk.request.pay;

import com.gg.sdk.callback.IRequestCallback;

/**
 * The purchase is identified by orderId, which the server receives as order_id.
 */
public interface IFinishOrderRequest {
    /**
     * 通知后台订单完成
     *
     * @param orderId 订单id
     * @param json   google订单
     * @param signature   google订单signature
     * @param platform        平台
     * @param requestCallback 回调
     */
    void finishOrder(String orderId, String json, String signature, int platform, IRequestCallback<String> requestCallback);
}
