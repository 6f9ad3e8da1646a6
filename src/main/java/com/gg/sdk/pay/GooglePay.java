/*
 * Adapts Google in-app billing to the IPay contract. pay, confirmOrder and queryProducts all hand
 * the stored activity to the GoogleIAPUtil singleton. pay and confirmOrder also pass this object
 * as the listener, so billing outcomes come back through onGoogleIAPSuccess or onGoogleIAPFailed
 * and are forwarded to the SDK pay callback when one is set.
 */
package com.gg.sdk.pay;

import android.app.Activity;
import android.os.Bundle;

import com.gg.sdk.GGPayType;
import com.gg.sdk.bean.GGPayment;
import com.gg.sdk.callback.IGGPayCallback;
import com.gg.sdk.callback.IGGQueryProductsCallback;
import com.gg.sdk.third.google.GoogleIAPUtil;

import java.util.List;

public class GooglePay implements IPay, GoogleIAPUtil.OnGoogleIAPCallback {

    private Activity activity;

    private IGGPayCallback payCallback;

    public GooglePay(Activity activity, IGGPayCallback payCallback){
        init(activity,payCallback);
    }

    @Override
    public void pay(GGPayment payment, Bundle bundleExInfo){
        // The extra-info bundle is not passed on; only the payment and this listener reach the
        // billing helper.
        GoogleIAPUtil.getInstance().pay(activity, payment, this);
    }

    @Override
    public void init(Activity activity, IGGPayCallback callback) {
        this.activity = activity;
        this.payCallback = callback;
    }

    @Override
    public GGPayType getPayType() {
        return GGPayType.GOOGLE;
    }

    @Override
    public void confirmOrder() {
        // Confirming orders re-queries existing purchases, and the result arrives through the same
        // two listener methods as a fresh payment.
        GoogleIAPUtil.getInstance().queryPurchases(activity, this);
    }

    @Override
    public void queryProducts(List<String> ids, IGGQueryProductsCallback callback){
        GoogleIAPUtil.getInstance().queryProducts(activity, ids, callback);
    }

    @Override
    public void onGoogleIAPSuccess() {
        if(payCallback != null) {
            payCallback.onPaySuccess();
        }
    }

    @Override
    public void onGoogleIAPFailed(int code, String msg) {
        if(payCallback != null){
            payCallback.onPayFailed(code, msg);
        }
    }
}
