/*
 * Hands out one cached IPay per platform, creating it on first request and rebinding it to the
 * caller's activity and callback on every request.
 */
package com.gg.sdk.pay;

import android.app.Activity;
import android.util.SparseArray;

import com.gg.sdk.GGPayType;
import com.gg.sdk.callback.IGGPayCallback;

public class PayProxy {

    /**
     * Keyed by payType.getPlatform(), so pay types with the same platform value share one
     * instance.
     */
    private static SparseArray<IPay> payCache = new SparseArray<>();

    public static IPay pay(Activity activity, GGPayType payType, IGGPayCallback payCallback){
        IPay pay = payCache.get(payType.getPlatform());
        if(pay == null){
            pay = newPay(activity,payType,payCallback);

            // newPay returns null for every type but GOOGLE; such a result is not cached, so each
            // later request tries creation again and returns null.
            if(pay == null){
                return null;
            }

            payCache.append(payType.getPlatform(), pay);
        }
        // Runs for cached instances too, so the latest activity and callback replace those from
        // earlier calls.
        pay.init(activity, payCallback);
        return pay;
    }

    private static IPay newPay(Activity activity, GGPayType payType, IGGPayCallback payCallback){
        switch (payType){
            case GOOGLE:
                return new GooglePay(activity, payCallback);
        }
        return null;
    }

}
