// Stand-in for the AppsFlyer attribution SDK (com.appsflyer): logs init, start and events.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {

    private static final String TAG = "AppsFlyer";

    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String androidId;
    private String devKey;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setAndroidIdData(String androidId) {
        this.androidId = androidId;
        Log.d(TAG, "androidId=" + androidId);
    }

    /**
     * The conversion listener is only logged, never called; AppsFlyer delivers install conversion
     * data to it.
     */
    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener conversionListener, Context context) {
        this.devKey = devKey;
        Log.d(TAG, "init devKey=" + devKey + " conversionListener=" + conversionListener);
        return this;
    }

    public void start(Context context) {
        if (devKey == null) {
            Log.d(TAG, "start before init, not started");
            return;
        }
        Log.d(TAG, "start uid=" + getAppsFlyerUID(context) + " androidId=" + androidId);
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues, AppsFlyerRequestListener listener) {
        if (devKey == null) {
            Log.d(TAG, "logEvent before init, not sent: " + eventName + " " + eventValues);
            if (listener != null) {
                listener.onError(-1, "AppsFlyer init has not run");
            }
            return;
        }
        Log.d(TAG, "logEvent " + eventName + " " + eventValues);
        // Success is reported at once, with nothing sent; AppsFlyer reports after its server
        // answers.
        if (listener != null) {
            listener.onSuccess();
        }
    }

    /** One id per install, kept in the app's SharedPreferences. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        String uid = sp.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            sp.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
