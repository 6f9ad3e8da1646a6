/*
 * Hands the application's onCreate on to the SDK client once the base Application setup has run.
 */
package com.gg.sdk.unity;

import android.app.Application;

import com.gg.sdk.GGGameClient;

/**
 * application of unity
 */
public class GGUnityApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        GGGameClient.getInstance().onApplicationCreate(this);
    }

}
