package com.gg.sdk.request.pay;

import com.gg.sdk.callback.IRequestCallback;

/**
 * The purchase is identified by productId, not an order id; the server receives it as product_id.
 */
public interface IFinishExRequest {
    /**
     * 通知后台订单完成
     *
     * @param productId       商品id
     * @param jsonData        google订单
     * @param signature       google订单signature
     * @param platform        平台
     * @param requestCallback 回调
     */
    void finishEx(String productId, String jsonData, String signature, int platform, IRequestCallback<String> requestCallback);
}
