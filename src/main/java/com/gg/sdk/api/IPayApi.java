/*
 * Payment operations: start a purchase, redeliver missed orders and look up products. Only
 * queryProducts takes its own callback; PayApi reports the other two through the callback manager.
 */
package com.gg.sdk.api;

import android.app.Activity;

import com.gg.sdk.bean.GGPayment;
import com.gg.sdk.callback.IGGQueryProductsCallback;

import java.util.List;

public interface IPayApi {
    void pay(Activity activity, GGPayment payment);

    void confirmOrder(Activity activity);

    void queryProducts(Activity activity, List<String> productIds, IGGQueryProductsCallback callback);
}
