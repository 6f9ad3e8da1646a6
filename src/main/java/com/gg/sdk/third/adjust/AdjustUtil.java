/*
 * Wraps the Adjust attribution SDK behind one lazily created instance. A host calls hasAdjust to
 * learn whether the SDK classes can be loaded, then calls initAdjust with a token and sandbox or
 * production mode. It forwards Activity resume and pause, and then tracks plain or revenue events.
 * The event methods copy callback and partner parameter maps onto an AdjustEvent before sending it
 * with Adjust.trackEvent.
 */
package com.gg.sdk.third.adjust;

import android.app.Activity;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.gg.sdk.core.utils.StringUtil;

import java.util.Map;

public final class AdjustUtil {

    /**
     * Only a positive lookup is cached; after a false result, the next hasAdjust call tries the
     * class lookup again.
     */
    private static boolean hasAdjust;

    private static AdjustUtil mInstance = null;

    private AdjustUtil() {

    }

    /**
     * Creates the instance on the first call, checking the field again inside the class lock
     * before constructing.
     */
    public static AdjustUtil getInstance() {
        if (mInstance == null) {
            synchronized (AdjustUtil.class) {
                if (mInstance == null) {
                    mInstance = new AdjustUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Static, so it can be called before getInstance. It reports whether com.adjust.sdk.Adjust
     * loads by name, and prints the stack trace when it does not.
     */
    public static boolean hasAdjust() {
        if (hasAdjust) {
            return true;
        }
        Class cls = null;
        try {
            cls = Class.forName("com.adjust.sdk.Adjust");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        hasAdjust = cls != null;
        return hasAdjust;
    }

    public void initAdjust(Activity activity, String adjustToken, boolean isTest) {
        // isTest true selects the sandbox environment; false selects production.
        String environment = isTest ? AdjustConfig.ENVIRONMENT_SANDBOX : AdjustConfig.ENVIRONMENT_PRODUCTION;
        AdjustConfig config = new AdjustConfig(activity, adjustToken, environment);
        // The SDK starts from this config; onResume and onPause below pass the Activity lifecycle
        // on to it afterwards.
        Adjust.onCreate(config);
    }

    public void onResume() {
        Adjust.onResume();
    }

    public void onPause() {
        Adjust.onPause();
    }

    public String getAdid() {
        return Adjust.getAdid();
    }

    /**
     * eventToken is used as the Adjust event token. Null or empty maps add nothing. An empty value
     * falls back to its key, e.g. {"uid": ""} sends uid=uid.
     */
    public void addAdjustEvent(String eventToken, Map<String, String> callbackParams, Map<String, String> partnerParams) {
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        if (null != callbackParams && callbackParams.size() > 0) {
            for (Map.Entry<String, String> entry : callbackParams.entrySet()) {
                String callbackValue = entry.getValue();
                if (StringUtil.isTextEmpty(callbackValue)) {
                    callbackValue = entry.getKey();
                }
                adjustEvent.addCallbackParameter(entry.getKey(), callbackValue);
            }
        }
        if (null != partnerParams && partnerParams.size() > 0) {
            for (Map.Entry<String, String> entry : partnerParams.entrySet()) {
                String partnerValue = entry.getValue();
                if (StringUtil.isTextEmpty(partnerValue)) {
                    partnerValue = entry.getKey();
                }
                adjustEvent.addPartnerParameter(entry.getKey(), partnerValue);
            }
        }
        Adjust.trackEvent(adjustEvent);
    }

    /**
     * eventToken is the event token, and transactionId becomes the Adjust order id. Parameter maps
     * follow the same empty-value rule as addAdjustEvent.
     */
    public void addAdjustRevenue(String eventToken, double revenue, String currencyType, String transactionId, Map<String, String> callbackParams, Map<String, String> partnerParams) {
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        // Revenue is paired with currencyType exactly as given, for example 4.99 with "USD".
        // Neither value is checked here.
        adjustEvent.setRevenue(revenue, currencyType);
        // transactionId is passed through unchanged, and repeated ids reach the SDK as given.
        adjustEvent.setOrderId(transactionId);
        if (null != callbackParams && callbackParams.size() > 0) {
            for (Map.Entry<String, String> entry : callbackParams.entrySet()) {
                String callbackValue = entry.getValue();
                if (StringUtil.isTextEmpty(callbackValue)) {
                    callbackValue = entry.getKey();
                }
                adjustEvent.addCallbackParameter(entry.getKey(), callbackValue);
            }
        }
        if (null != partnerParams && partnerParams.size() > 0) {
            for (Map.Entry<String, String> entry : partnerParams.entrySet()) {
                String partnerValue = entry.getValue();
                if (StringUtil.isTextEmpty(partnerValue)) {
                    partnerValue = entry.getKey();
                }
                adjustEvent.addPartnerParameter(entry.getKey(), partnerValue);
            }
        }
        // Each call sends exactly one event, after all parameters have been added.
        Adjust.trackEvent(adjustEvent);
    }
}
