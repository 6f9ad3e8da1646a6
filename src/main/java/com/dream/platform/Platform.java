package com.dream.platform;

import android.app.Activity;

/**
 * The running game's platform: the game's activity and the agent that reaches its Unity side. The
 * newest one built is the current one.
 */
public class Platform {

    private static Platform current;

    private final Activity activity;
    private final UnityCallAgent unityCallAgent;

    public Platform(Activity activity, UnityCallAgent unityCallAgent) {
        this.activity = activity;
        this.unityCallAgent = unityCallAgent;
        current = this;
    }
}
