/*
 * Fans the app's activity lifecycle out to registered ActivityLifeListener objects.
 * onApplicationCreate initializes CrashHandler, notifies the listeners registered so far, then
 * registers Android lifecycle callbacks that route created, started, resumed, paused, stopped and
 * destroyed events into this class's matching methods. The resume and pause callbacks also update
 * resume and currentActivity. New intents, activity results, restarts and permission results are
 * not routed by those callbacks, so they reach listeners only when a caller invokes the matching
 * method directly.
 */
package com.gg.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.gg.sdk.api.ActivityLifeListener;
import com.gg.sdk.api.IGGActivityManager;
import com.gg.sdk.utils.CrashHandler;

import java.util.ArrayList;
import java.util.List;

class GGActivityManager implements IGGActivityManager {

    @Override
    public boolean isResume() {
        return resume;
    }

    @Override
    public Activity currentActivity() {
        return currentActivity;
    }

    @Override
    public void addActivityLifeListener(ActivityLifeListener listener) {
        // Null is ignored and duplicates are rejected by equals, so each listener appears once and
        // is notified in registration order.
        if(listener == null) return;
        if(activityLifeListenerList.indexOf(listener) == -1) {
            activityLifeListenerList.add(listener);
        }
    }

    @Override
    public void removeActivityListener(ActivityLifeListener listener) {
        // Removing an absent or null listener does nothing.
        if(listener == null) return;
        if(activityLifeListenerList.indexOf(listener) != -1) {
            activityLifeListenerList.remove(listener);
        }
    }

    @Override
    public void onApplicationCreate(Application application) {
        // CrashHandler is set up before any listener or lifecycle callback runs.
        CrashHandler.getInstance().init();
        // Only listeners added before this call receive onApplicationCreate; this loop walks the
        // live list, so a listener must not add or remove listeners from inside this callback.
        for (ActivityLifeListener listener : activityLifeListenerList) {
            listener.onApplicationCreate(application);
        }
        // Each call registers one more callback set, so this should run once per process; a second
        // call would deliver every lifecycle event twice.
        application.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        onCreate(activity);
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        onStart(activity);
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        // Set before listeners hear onResume, so they already see the new activity
                        // as current.
                        resume = true;
                        currentActivity = activity;
                        onResume(activity);
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        // Cleared before onPause reaches listeners. Android pauses the old
                        // activity before resuming the new one, so when A opens B, currentActivity
                        // goes A, null, B, and isResume is briefly false.
                        resume = false;
                        currentActivity = null;
                        onPause(activity);
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        onStop(activity);
                    }

                    // Not forwarded; listeners get no save-state event.
                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        onDestroy(activity);
                    }
                }
        );
    }

    @Override
    public void onCreate(Activity activity) {
        // Walks a copy, so a listener can add or remove listeners, itself included, during the
        // callback without disturbing this loop; every dispatcher below does the same.
        List<ActivityLifeListener> listeners = new ArrayList<>(activityLifeListenerList);
        for (ActivityLifeListener listener : listeners) {
            listener.onCreate(activity);
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        List<ActivityLifeListener> listeners = new ArrayList<>(activityLifeListenerList);
        for (ActivityLifeListener listener : listeners) {
            listener.onNewIntent(activity, intent);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        List<ActivityLifeListener> listeners = new ArrayList<>(activityLifeListenerList);
        for (ActivityLifeListener listener : listeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onStart(Activity activity) {
        List<ActivityLifeListener> listeners = new ArrayList<>(activityLifeListenerList);
        for (ActivityLifeListener listener : listeners) {
            listener.onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        List<ActivityLifeListener> listeners = new ArrayList<>(activityLifeListenerList);
        for (ActivityLifeListener listener : listeners) {
            listener.onRestart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        List<ActivityLifeListener> listeners = new ArrayList<>(activityLifeListenerList);
        for (ActivityLifeListener listener : listeners) {
            listener.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        List<ActivityLifeListener> listeners = new ArrayList<>(activityLifeListenerList);
        for (ActivityLifeListener listener : listeners) {
            listener.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        List<ActivityLifeListener> listeners = new ArrayList<>(activityLifeListenerList);
        for (ActivityLifeListener listener : listeners) {
            listener.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        List<ActivityLifeListener> listeners = new ArrayList<>(activityLifeListenerList);
        for (ActivityLifeListener listener : listeners) {
            listener.onDestroy(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        List<ActivityLifeListener> listeners = new ArrayList<>(activityLifeListenerList);
        for (ActivityLifeListener listener : listeners) {
            listener.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    private List<ActivityLifeListener> activityLifeListenerList = new ArrayList<>();
    /**
     * resume and currentActivity are written only by the resume and pause callbacks registered in
     * onApplicationCreate.
     */
    private boolean resume;
    private Activity currentActivity;
}
