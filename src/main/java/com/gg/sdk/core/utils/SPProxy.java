package com.gg.sdk.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's SharedPreferences file. Every instance opens the same file, so the default instance
 * and one made with new SPProxy(context) see the same values.
 */
public class SPProxy {

    private static final String SP_NAME = "com_gg_sdk_abroad_sp";

    private static SPProxy defaultSP;

    private final SharedPreferences sp;

    public SPProxy(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void initDefault(Context context) {
        if (defaultSP == null) {
            defaultSP = new SPProxy(context);
        }
    }

    /**
     * Null until initDefault has run.
     */
    public static SPProxy getDefaultSP() {
        return defaultSP;
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /**
     * A null value removes the key.
     */
    public void putString(String key, String value) {
        if (value == null) {
            sp.edit().remove(key).apply();
        } else {
            sp.edit().putString(key, value).apply();
        }
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
