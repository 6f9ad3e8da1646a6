/*
 * Logs Firebase Analytics events for an activity, turning a string map into a Bundle of
 * parameters. The revenue variant adds value, currency and transaction_id to the caller's
 * parameters.
 */
package com.gg.sdk.third.google;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Firebase Analytics events, as FBUtil logs them for Facebook.
 */
public class FirebaseUtil {

    /**
     * 记录Firebase事件
     */
    public static void addFirebaseEvent(Activity activity, String eventName, Map<String, String> params) {
        FirebaseAnalytics.getInstance(activity).logEvent(eventName, toBundle(params));
    }

    /**
     * 记录Firebase收入事件
     */
    public static void addFirebaseRevenue(Activity activity, String eventName, double amount, String currency,
                                          String orderId, Map<String, String> params) {
        Bundle bundle = toBundle(params);
        // These are written after the caller's map is copied, so a map key named value, currency
        // or transaction_id is replaced by these values.
        bundle.putDouble("value", amount);
        bundle.putString("currency", currency);
        bundle.putString("transaction_id", orderId);
        FirebaseAnalytics.getInstance(activity).logEvent(eventName, bundle);
    }

    private static Bundle toBundle(Map<String, String> params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Null values become "", so each key is still sent. A null map gives an empty
                // Bundle.
                bundle.putString(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        return bundle;
    }
}
