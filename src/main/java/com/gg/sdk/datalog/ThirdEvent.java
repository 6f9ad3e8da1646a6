/*
 * Sends one analytics event or purchase to each third-party helper whose flag is on in the app
 * config, checked in a fixed order: AdjustUtil, FBUtil, FirebaseUtil, then AFUtil. Only the
 * AdjustUtil calls receive thirdParams. The other three get adjustParams, and AFUtil gets its own
 * HashMap copy of it. A single try wraps all four calls, so an exception from one skips those
 * after it and is only printed.
 */
package com.gg.sdk.datalog;

import android.app.Activity;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.third.adjust.AdjustUtil;
import com.gg.sdk.third.appsflyer.AFUtil;
import com.gg.sdk.third.facebook.FBUtil;
import com.gg.sdk.third.google.FirebaseUtil;

import java.util.HashMap;
import java.util.Map;

public class ThirdEvent implements IThirdEvent {

    @Override
    public void addEvent(Activity ctx,
                         String adjustToken,
                         String thirdEvent,
                         Map<String, String> adjustParams,
                         Map<String, String> thirdParams) {
        try {
            if (GGCoreFactory.getSessionManager().getAppConfig().isUseAdjust()) {
                // The Adjust path also requires the SDK to be present; the other three rely on
                // their config flag alone.
                if (AdjustUtil.hasAdjust()) {
                    AdjustUtil.getInstance().addAdjustEvent(adjustToken, adjustParams, thirdParams);
                }
            }
            if (GGCoreFactory.getSessionManager().getAppConfig().isUseFacebookAnalytics()) {
                FBUtil.logFacebookEvent(ctx, thirdEvent, adjustParams);
            }
            if (GGCoreFactory.getSessionManager().getAppConfig().isUseFirebase()) {
                FirebaseUtil.addFirebaseEvent(ctx, thirdEvent, adjustParams);
            }
            if (GGCoreFactory.getSessionManager().getAppConfig().isUseAF()) {
                // new HashMap<>(adjustParams) throws on a null map. The catch swallows that
                // exception after the earlier SDKs have already logged the event.
                AFUtil.getInstance().addAFEvent(ctx, thirdEvent, new HashMap<>(adjustParams));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void addPurchaseEvent(Activity ctx,
                                 String adjustToken,
                                 String thirdEvent,
                                 double amount,
                                 String currency,
                                 String orderId,
                                 Map<String, String> adjustParams,
                                 Map<String, String> thirdParams) {
        try {
            if (GGCoreFactory.getSessionManager().getAppConfig().isUseAdjust()) {
                if (AdjustUtil.hasAdjust()) {
                    // Same order and flags as addEvent; amount, currency and orderId are passed
                    // unchanged to each revenue call.
                    AdjustUtil.getInstance().addAdjustRevenue(adjustToken, amount, currency, orderId, adjustParams, thirdParams);
                }
            }
            if (GGCoreFactory.getSessionManager().getAppConfig().isUseFacebookAnalytics()) {
                FBUtil.logFacebookRevenue(ctx, thirdEvent, amount, currency, orderId, adjustParams);
            }
            if (GGCoreFactory.getSessionManager().getAppConfig().isUseFirebase()) {
                FirebaseUtil.addFirebaseRevenue(ctx, thirdEvent, amount, currency, orderId, adjustParams);
            }
            if (GGCoreFactory.getSessionManager().getAppConfig().isUseAF()) {
                AFUtil.getInstance().addAFRevenue(ctx, thirdEvent, amount, currency, orderId, new HashMap<>(adjustParams));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
