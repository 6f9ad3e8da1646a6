/*
 * Routes uncaught exceptions through a singleton handler that sends the full stack trace as a
 * crash event via GGCoreFactory's data log. It then passes the exception on to the default handler
 * captured when the singleton was first built. It takes effect only after init() registers it as
 * the process-wide default.
 */
package com.gg.sdk.utils;

import com.gg.sdk.GGCoreFactory;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler{

    private static CrashHandler mInstance;

    public static CrashHandler getInstance() {
        if (mInstance == null) {
            mInstance = new CrashHandler();
        }
        return mInstance;
    }

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    public void init(){
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("crashMsg",stringWriter.toString());
            GGCoreFactory.getDataLog().commitSDKEvent(GGCoreConstants.EVENT_CRASH,jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached even when reporting fails, so the earlier handler still receives the crash.
        mDefaultHandler.uncaughtException(thread, throwable);
    }
}
