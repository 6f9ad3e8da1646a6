/*
 * Takes log maps and server responses and moves all work onto its own scheduler. onConfigUpdate
 * stores the config and, on the scheduler, gets the shared EventQueue with this object as the
 * queue's listener. onEvent checks its input and schedules a LogEventTask, which reads config and
 * queue through this object. onResponse passes results to the config's callback on the main
 * thread. LogFactory keeps one instance and calls onConfigUpdate with each new config.
 */
package com.gg.sdk.event.log;

import android.os.Handler;
import android.os.Looper;

import com.gg.sdk.core.network.ResponseData;
import com.gg.sdk.core.scheduler.IThreadScheduler;
import com.gg.sdk.core.scheduler.ThreadSchedulerImp;
import com.gg.sdk.event.log.callback.IGGEventLogCallback;
import com.gg.sdk.event.log.contract.EventQueue;
import com.gg.sdk.event.log.contract.LogListener;
import com.gg.sdk.event.log.logger.DebugLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LogEventHandler implements LogListener {

    /**
     * Package-private so LogEventTask, LogSuccessTask and LogFailureTask can read config and queue
     * directly.
     */
    GGLogEventConfig config;
    WeakReference<EventQueue> queue;
    DebugLogger logger = LogFactory.getLogger();
    IThreadScheduler scheduler = new ThreadSchedulerImp(LogEventHandler.class.getSimpleName());

    private LogEventHandler(GGLogEventConfig config) {
        onConfigUpdate(config);
    }

    public static LogListener create(GGLogEventConfig config) {
        return new LogEventHandler(config);
    }

    @Override
    public void onConfigUpdate(GGLogEventConfig config) {
        // A null config leaves the earlier config and queue in place.
        if (config == null) {
            logger.log("GGLogEventHandler init -> GGLogEventConfig is empty");
            return;
        }
        this.config = config;
        // The queue is fetched on the scheduler, so queue stays unset until this task has run.
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                LogEventHandler.this.queue = new WeakReference<>(LogFactory.getQueue(LogEventHandler.this.config, LogEventHandler.this));
            }
        });
    }

    @Override
    public void onEvent(HashMap<String, String> logs, long cacheTime) {
        // Rejects a game id that is null, empty or the text "null"; the event is then dropped, not
        // cached.
        if (config == null || config.getGameId() == null || "".equals(config.getGameId()) || "null".equals(config.getGameId())) {
            logger.log("gameId is empty");
            return;
        }
        if (logs == null || logs.size() == 0) {
            logger.log("logs is empty");
            return;
        }
        // The checks run on the caller's thread; stamping, persisting and sending happen later on
        // the scheduler.
        scheduler.add(new LogEventTask(this, logs, cacheTime));
    }

    @Override
    public void onResponse(final ResponseData response) {
        if (response == null) {
            logger.log("launchEventResponseTask -> ResponseData is empty");
            return;
        }
        scheduler.add(new Runnable() {
            @Override
            public void run() {
                if (response == null) {
                    logger.log("launchEventResponseTask -> ResponseData is empty");
                    return;
                }

                if (config == null) {
                    logger.log("launchEventResponseTask -> GGLogEventConfig is empty");
                    return;
                }

                // The callback is read when the task runs, so it comes from whichever config is
                // current at that moment.
                final IGGEventLogCallback logCallback = config.callback;
                if (logCallback == null) {
                    logger.log("launchEventResponseTask -> IGGEventLogCallback is empty");
                    return;
                }

                // Both outcomes are posted to the main thread's looper.
                Handler handler = new Handler(Looper.getMainLooper());

                int code = response.getCode();
                // Only code 0 counts as success; any other code, negative ones included, goes to
                // the failure path.
                if (code == 0) {
                    handler.post(new LogSuccessTask(LogEventHandler.this, logCallback, response));
                } else {
                    handler.post(new LogFailureTask(LogEventHandler.this, logCallback, response));
                }
            }
        });
    }
}
