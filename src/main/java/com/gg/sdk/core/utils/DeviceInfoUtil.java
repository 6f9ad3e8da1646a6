/*
 * Thin reads of the device's Android id, model, brand and OS release, and of the context's package
 * name. Nothing is cached, so each call asks the system again.
 */
package com.gg.sdk.core.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfoUtil {

    /**
     * Reads ANDROID_ID through the context's content resolver; the result can be null.
     */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * The OS release, e.g. "15".
     */
    public static String getDeviceVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
