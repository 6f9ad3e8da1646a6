/*
 * Holds one process-wide instance each of the logger, event handler, event queue, sender and disk
 * cache, creating each on first request. Apart from the logger, every getter also re-initialises
 * the existing instance with the arguments of the latest call. The most recent config, listener,
 * queue or context therefore replaces earlier ones for every holder of that instance.
 */
package com.gg.sdk.event.log;

import android.content.Context;

import com.gg.sdk.event.log.contract.EventQueue;
import com.gg.sdk.event.log.contract.LogListener;
import com.gg.sdk.event.log.contract.LogSender;
import com.gg.sdk.event.log.contract.LogStorage;
import com.gg.sdk.event.log.logger.DebugLogger;

public class LogFactory {

    private static LogListener handler;
    private static EventQueue queue;
    private static LogSender sender;
    private static LogStorage cache;
    private static DebugLogger logger;

    public static DebugLogger getLogger() {
        if (logger == null) {
            logger = new DebugLogger();
        }
        return logger;
    }

    public static LogListener getHandler(GGLogEventConfig config) {
        if (handler == null) {
            handler = LogEventHandler.create(config);
        }
        // This also runs right after create, so a new handler gets onConfigUpdate twice and
        // schedules two queue lookups.
        handler.onConfigUpdate(config);
        return handler;
    }

    public static EventQueue getQueue(GGLogEventConfig config, LogListener listener) {
        if (queue == null) {
            queue = new EventQueueImpl(config, listener);
        }
        // Same rule: the latest config and listener replace earlier ones on the shared queue.
        queue.init(config, listener);
        return queue;
    }

    public static LogSender getSender(GGLogEventConfig config, EventQueue queue, LogListener listener) {
        if (sender == null) {
            sender = new EventSender(config, listener, queue);
        }
        sender.init(config, listener, queue);
        return sender;
    }

    public static LogStorage getCache(Context context, EventQueue queue) {
        if (cache == null) {
            cache = new LogPackageCache(context, queue);
        }
        // The single cache is reused; create points it at the latest queue and, when context is
        // non-null, at that context's cache folder.
        cache.create(context, queue);
        return cache;
    }

}
