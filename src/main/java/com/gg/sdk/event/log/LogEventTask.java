package com.gg.sdk.event.log;

import com.gg.sdk.event.log.contract.EventQueue;

import java.util.HashMap;

class LogEventTask implements Runnable {

    final LogEventHandler owner;
    final HashMap logs;
    final long cacheTime;

    LogEventTask(LogEventHandler owner, HashMap logs, long cacheTime) {
        this.owner = owner;
        this.logs = logs;
        this.cacheTime = cacheTime;
    }

    @Override
    public void run() {
        // clientTime is in seconds, which matches the age check in LogPackageCache.
        long clientTime = System.currentTimeMillis() / 1000;
        logs.put("client_time", String.valueOf(clientTime));

        // LogEvent gets its own copy, so later changes to logs do not reach it.
        LogEvent logEvent = new LogEvent(owner.config.getGameId(), new HashMap<>(logs), cacheTime, clientTime);

        EventQueue listener = owner.listener.get();
        if (listener != null) {
            // Persisted before the send attempt; if the queue reference has been cleared, the
            // event is dropped.
            listener.persist(logEvent);
            listener.trySend();
        }
    }

}
