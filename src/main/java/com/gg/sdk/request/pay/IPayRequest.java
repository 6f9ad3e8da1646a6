package com.gg.sdk.request.pay;

import com.gg.sdk.GGPayType;
import com.gg.sdk.bean.GGPayment;
import com.gg.sdk.bean.Order;
import com.gg.sdk.callback.IRequestCallback;

/**
 * realAmount and realCurrency are sent alongside the payment's own amount and currency.
 */
public interface IPayRequest {
    /**
     * 请求下单接口
     *
     * @param payment         支付信息
     * @param payType         支付渠道
     * @param requestCallback 请求回调
     */
    void pay(GGPayment payment, GGPayType payType, double realAmount, String realCurrency, IRequestCallback<Order> requestCallback);
}
