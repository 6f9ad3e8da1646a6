// Stand-in for Play services' advertising id client: the id is a random UUID made once per install
// and kept in the app's SharedPreferences.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

public class AdvertisingIdClient {
    private static final String TAG = "AdvertisingId";
    public static final String PREFS_NAME = "advertising_id_stand_in";
    private static final String KEY_ID = "advertising_id";

    /** The real library must not be called on the main thread; the stand-in logs which thread it is. */
    public static synchronized Info getAdvertisingIdInfo(Context context) {
        boolean mainThread = Looper.myLooper() == Looper.getMainLooper();
        Log.d(TAG, "getAdvertisingIdInfo on thread " + Thread.currentThread().getName()
                + (mainThread ? " (main thread)" : ""));
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_ID, id).commit();
        }
        return new Info(id);
    }

    public static class Info {
        private final String id;

        Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
