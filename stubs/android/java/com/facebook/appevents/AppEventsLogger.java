// Stand-in for the Facebook SDK's app event logger: no events are sent; each is logged with its
// parameters.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Sends nothing. Each logEvent only writes to Log.d the name, any valueToSum and the parameters as
 * {key=value, ...}, with {} for null or empty parameters.
 */
public class AppEventsLogger {
    private static final String TAG = "Facebook";

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.d(TAG, "logEvent " + eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d(TAG, "logEvent " + eventName + " " + describe(parameters));
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        Log.d(TAG, "logEvent " + eventName + " valueToSum=" + valueToSum + " " + describe(parameters));
    }

    private static String describe(Bundle bundle) {
        StringBuilder sb = new StringBuilder("{");
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                if (sb.length() > 1) {
                    sb.append(", ");
                }
                sb.append(key).append('=').append(bundle.get(key));
            }
        }
        return sb.append('}').toString();
    }
}
