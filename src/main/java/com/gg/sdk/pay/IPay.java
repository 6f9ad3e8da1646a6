/*
 * Contract every payment channel implements. Callers get one through PayProxy, which runs init
 * with the current activity and callback before handing it out for pay, confirmOrder or
 * queryProducts.
 */
package com.gg.sdk.pay;

import android.app.Activity;
import android.os.Bundle;

import com.gg.sdk.GGPayType;
import com.gg.sdk.bean.GGPayment;
import com.gg.sdk.callback.IGGPayCallback;
import com.gg.sdk.callback.IGGQueryProductsCallback;

import java.util.List;

public interface IPay {

    GGPayType getPayType();

    void init(Activity activity, IGGPayCallback callback);

    void pay(GGPayment payment, Bundle bundleExInfo);

    void confirmOrder();

    void queryProducts(List<String> productIds, IGGQueryProductsCallback callback);
}
