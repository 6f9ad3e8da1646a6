/*
 * Android Log implementation of ILogger that writes every level under one tag, but only after
 * setDebug(true). With the default of false, every call is silent.
 */
package com.gg.sdk.utils;

import android.util.Log;

public class Logger implements ILogger {
    private static final String LOG_TAG = "GG-SDK";

    private boolean debug = false;

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
        // Logged after the flag is assigned, so this warning appears only when debug is turned on,
        // and setDebug(false) prints nothing.
        logD(LOG_TAG + "调试模式已开启，请在发布是关闭！！！");
    }

    @Override
    public void logI(String msg) {
        if (debug) {
            Log.println(Log.INFO, LOG_TAG, msg);
        }
    }

    @Override
    public void logV(String msg) {
        if (debug) {
            Log.println(Log.VERBOSE, LOG_TAG, msg);
        }
    }

    @Override
    public void logD(String msg) {
        if (debug) {
            Log.println(Log.DEBUG, LOG_TAG, msg);
        }
    }

    @Override
    public void logW(String msg) {
        if (debug) {
            Log.println(Log.WARN, LOG_TAG, msg);
        }
    }

    @Override
    public void logE(String msg) {
        if (debug) {
            Log.println(Log.ERROR, LOG_TAG, msg);
        }
    }

    @Override
    public void logA(String msg) {
        if (debug) {
            Log.println(Log.ASSERT, LOG_TAG, msg);
        }
    }
}
