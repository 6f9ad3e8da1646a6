/*
 * Thin front for event logging. Each instance holds a weak reference to the shared LogListener
 * from LogFactory and passes it log maps together with a cache time. A null config leaves handler
 * null, so the log methods need an instance built with a non-null config.
 */
package com.gg.sdk.event.log;

import com.gg.sdk.event.log.contract.LogListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class GGLogEvent {

    private WeakReference<LogListener> handler;

    private GGLogEvent(GGLogEventConfig config) {
        init(config);
    }

    private void init(GGLogEventConfig config) {
        if (config != null) {
            LogFactory.getLogger().setDebug(config.debug);
            handler = new WeakReference<>(LogFactory.getHandler(config));
        }
    }

    public static GGLogEvent createInstance (GGLogEventConfig config) {
        return new GGLogEvent(config);
    }

    public void logEvent(HashMap<String, String> logs) {
        // The default cache time is 7 * 60 * 60 = 25200.
        logEventWithCacheTime(logs, 7 * 60 * 60);
    }

    public void logEventWithCacheTime(HashMap<String, String> logs, long cacheTime) {
        // Once the listener has been garbage-collected, logs are dropped without notice.
        LogListener listener = handler.get();
        if (listener != null) {
            listener.onEvent(logs, cacheTime);
        }
    }
}
