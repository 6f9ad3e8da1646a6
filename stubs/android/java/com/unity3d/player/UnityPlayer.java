// Stand-in for the Unity engine's player view: no engine runs here; it logs what reaches it.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    /** The activity that built the latest player. */
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        Log.d(TAG, "UnityPlayer created for " + activity.getClass().getName());
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.d(TAG, "windowFocusChanged " + hasFocus);
    }

    public static void UnitySendMessage(String object, String method, String arg) {
        Log.d(TAG, "UnitySendMessage " + object + "." + method + "(" + arg + ")");
    }
}
