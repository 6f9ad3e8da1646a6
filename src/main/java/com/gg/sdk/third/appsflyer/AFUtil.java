/*
 * Wraps the AppsFlyer SDK behind one lazily created instance. hasAF checks by reflection whether
 * the AppsFlyer library class can be loaded. initAF passes the Android ID to the SDK, then
 * initialises it and starts it. Both logging methods send the event through the SDK and only write
 * its success or failure to the debug log. addAFRevenue first adds revenue, currency and order id
 * keys to the caller's map.
 */
package com.gg.sdk.third.appsflyer;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.utils.GGDataSupport;

import java.util.Map;

public class AFUtil {

    private static AFUtil mInstance;
    /**
     * Only a positive result is cached, so a failed lookup is tried again on the next hasAF call.
     */
    private static boolean hasAF = false;

    private AFUtil() {
    }

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static AFUtil getInstance() {
        if (mInstance == null) {
            synchronized (AFUtil.class) {
                if (mInstance == null) {
                    mInstance = new AFUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * 是否支持AF
     */
    public static boolean hasAF() {
        if (hasAF) {
            return true;
        }
        Class<?> clazz = null;
        try {
            // A ClassNotFoundException is printed and swallowed, which leaves clazz null and makes
            // hasAF return false.
            clazz = Class.forName("com.appsflyer.AppsFlyerLib");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        hasAF = !(clazz == null);
        return hasAF;
    }

    /**
     * 注册AF
     */
    public void initAF(Activity activity, String appDevKey) {
        // The Android ID is set before init and start, so it is in place before tracking begins.
        AppsFlyerLib.getInstance().setAndroidIdData(GGDataSupport.getAndroidId(activity));
        // The SDK is given the application context rather than the activity, and the null argument
        // registers no conversion listener.
        AppsFlyerLib.getInstance().init(appDevKey, null, activity.getApplicationContext());
        AppsFlyerLib.getInstance().start(activity);
    }

    /**
     * 记录AF事件
     */
    public void addAFEvent(Context context, String eventName, Map<String, Object> eventValues) {
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                GGCoreFactory.getLogger().logD("af revenue event log success");
            }

            @Override
            public void onError(int responseCode, String errorDescription) {
                GGCoreFactory.getLogger().logD("af revenue event log failed : " + errorDescription);
            }
        });
    }

    /**
     * 记录AF充值事件
     */
    public void addAFRevenue(Context context, String eventName, double revenue, String revenueCurrency, String revenueOrderId, Map<String, Object> eventValues) {
        // These puts write into the caller's map, so it must be non-null and mutable, and any
        // existing values under these keys are overwritten.
        eventValues.put("af_revenue", revenue);
        eventValues.put("af_currency", revenueCurrency);
        eventValues.put("af_order_id", revenueOrderId);
        AppsFlyerLib.getInstance().logEvent(context, eventName, eventValues, new AppsFlyerRequestListener() {
            @Override
            public void onSuccess() {
                GGCoreFactory.getLogger().logD("af revenue event log success");
            }

            @Override
            public void onError(int responseCode, String errorDescription) {
                GGCoreFactory.getLogger().logD("af revenue event log failed : " + errorDescription);
            }
        });
    }

    public String getAFID(Context context) {
        return AppsFlyerLib.getInstance().getAppsFlyerUID(context);
    }
}
