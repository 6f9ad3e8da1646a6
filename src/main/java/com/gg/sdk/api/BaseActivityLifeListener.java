/*
 * Empty implementations of every ActivityLifeListener callback, from application creation through
 * activity results and permission results. A subclass extends this, overrides only the hooks it
 * cares about, and inherits a no-op for all the others.
 */
package com.gg.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * An ActivityLifeListener whose methods do nothing, so a listener overrides only what it needs.
 */
public class BaseActivityLifeListener implements ActivityLifeListener {

    @Override
    public void onApplicationCreate(Application application) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    /**
     * Discards the request and result codes. A subclass that starts activities for a result must
     * override this to see them.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
