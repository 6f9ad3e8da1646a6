/*
 * Scheduled work for one log event. It stamps the client time, wraps a copy of the map with the
 * owner's game id and cache time into a LogEvent, then has the owner's queue persist it and try to
 * send.
 */
package com.gg.sdk.event.log;

import com.gg.sdk.event.log.contract.EventQueue;

import java.util.HashMap;

class LogEventTask implements Runnable {

    final LogEventHandler owner;
    final HashMap<String, String> logs;
    final long cacheTime;

    LogEventTask(LogEventHandler owner, HashMap<String, String> logs, long cacheTime) {
        this.owner = owner;
        this.logs = logs;
        this.cacheTime = cacheTime;
    }

    @Override
    public void run() {
        long clientTime = System.currentTimeMillis() / 1000;
        // Seconds, not milliseconds: 5250 ms gives "5". The value is written into the caller's map
        // itself before that map is copied.
        logs.put("client_time", String.valueOf(clientTime));

        LogEvent logEvent = new LogEvent(owner.config.getGameId(), new HashMap<>(logs), cacheTime, clientTime);

        // If the queue has been garbage-collected, the event is dropped without being persisted.
        EventQueue queue = owner.queue.get();
        if (queue != null) {
            queue.persist(logEvent);
            queue.trySend();
        }
    }

}
