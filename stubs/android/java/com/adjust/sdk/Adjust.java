// Stand-in for the Adjust attribution SDK (com.adjust.sdk): logs the config, lifecycle and tracked events.
package com.adjust.sdk;

import android.util.Log;

import java.util.UUID;

public class Adjust {

    private static final String TAG = "Adjust";

    private static AdjustConfig config;
    private static String adid;

    private Adjust() {
    }

    /** Starts the SDK; the device gets its Adjust id here. */
    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        if (adid == null) {
            adid = UUID.randomUUID().toString().replace("-", "");
        }
        Log.d(TAG, "onCreate appToken=" + adjustConfig.appToken + " environment=" + adjustConfig.environment + " adid=" + adid);
    }

    public static void onResume() {
        Log.d(TAG, "onResume");
    }

    public static void onPause() {
        Log.d(TAG, "onPause");
    }

    /** Null before onCreate. */
    public static String getAdid() {
        return adid;
    }

    public static void trackEvent(AdjustEvent event) {
        if (config == null) {
            Log.d(TAG, "trackEvent before onCreate, not tracked: " + event);
            return;
        }
        Log.d(TAG, "trackEvent " + event + " (" + config.environment + ")");
    }
}
