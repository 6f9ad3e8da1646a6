/*
 * Writes SDK debug messages to the Android log under one tag, and only after setDebug(true).
 * Messages are written at ERROR priority, and turning debug on writes a DEBUG-level notice.
 */
package com.gg.sdk.event.log.logger;

import android.util.Log;

public class DebugLogger {

    /**
     * 调试日志TAG
     */
    private static final String DEBUG_TAG = "GGEventLog";
    private boolean enabled = false;

    public void setDebug(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            Log.println(Log.DEBUG, DEBUG_TAG, "调试模式已开启，请在发布是关闭！！！");
        }
    }

    public void log(String message) {
        if (enabled) {
            Log.println(Log.ERROR, DEBUG_TAG, message);
        }
    }
}
