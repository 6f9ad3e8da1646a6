/*
 * Lifecycle listener that also registers other listeners and reports the current Activity and
 * whether it is resumed.
 */
package com.gg.sdk.api;

import android.app.Activity;

public interface IGGActivityManager extends ActivityLifeListener {
    void addActivityLifeListener(ActivityLifeListener lifeListener);
    void removeActivityListener(ActivityLifeListener lifeListener);
    Activity currentActivity();
    boolean isResume();
}
