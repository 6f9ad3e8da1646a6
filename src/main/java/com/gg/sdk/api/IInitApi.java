/*
 * Initialises the SDK from an Activity and a game configuration, taking no callback.
 */
package com.gg.sdk.api;

import android.app.Activity;

import com.gg.sdk.GGGameConfig;

public interface IInitApi {
    void init(Activity activity, GGGameConfig gameConfig);
}
