/*
 * Reads the device's Google advertising ID by reflection, so the Play services ads classes are
 * only looked up at run time, and hands the ID to a callback. The lookup blocks, so on the main
 * thread it runs in an AsyncTask and the callback fires back on the main thread. On any other
 * thread it runs and calls back inline. Any failure yields an empty string.
 */
package com.gg.sdk.third.google;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import java.lang.reflect.Method;

public class GoogleIdLoadUtil {
    /**
     * Invokes the static getAdvertisingIdInfo(Context) found by class name; a missing class or
     * method throws to the caller.
     */
    private static Object getAdvertisingInfoObject(Context context) throws Exception {
        Class<?> advertisingIdClientClazz = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
        Method getAdvertisingIdInfoMethod;
        getAdvertisingIdInfoMethod = advertisingIdClientClazz.getMethod("getAdvertisingIdInfo", Context.class);
        if (getAdvertisingIdInfoMethod == null) {
            return null;
        }
        return getAdvertisingIdInfoMethod.invoke(null, context);
    }

    /**
     * Reads getId from the info object by reflection. Catching Throwable means a missing class
     * error or a null info object also ends in the empty default.
     */
    private static String getPlayAdId(Context context) {
        String googleAdId = "";
        try {
            Object googleAdInfoObject = getAdvertisingInfoObject(context);
            Method getIdMethod = googleAdInfoObject.getClass().getMethod("getId");
            if (getIdMethod == null) {
                return "";
            }
            googleAdId = (String) getIdMethod.invoke(googleAdInfoObject);
        } catch (Throwable e) {
            // Play services unavailable: fall back to an empty id
        }
        return googleAdId;
    }

    /**
     * A null callback is allowed; the ID is then looked up and discarded.
     */
    public static void getGoogleAdId(final Context context, final OnGoogleAdIdCallback callback) {
        boolean isInMainThread = Looper.myLooper() == Looper.getMainLooper();
        if (!isInMainThread) {
            String googleAdId = getPlayAdId(context);
            if (callback != null) {
                callback.onGoogleAdIdCallback(googleAdId);
            }
        } else {
            AsyncTask<Context, Void, String> asyncTask = new AsyncTask<Context, Void, String>() {
                @Override
                protected String doInBackground(Context... contexts) {
                    return getPlayAdId(contexts[0]);
                }

                @Override
                protected void onPostExecute(String adId) {
                    if (callback != null) {
                        callback.onGoogleAdIdCallback(adId);
                    }
                }
            };
            asyncTask.execute(context);
        }
    }

    public interface OnGoogleAdIdCallback {
        void onGoogleAdIdCallback(String adId);
    }
}
