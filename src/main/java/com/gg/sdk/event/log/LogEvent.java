package com.gg.sdk.event.log;

import java.util.HashMap;
import java.util.UUID;

/**
 * One record of the event log. It is posted to baseUrl + "datalog/" + getPath(), filed under its
 * game id, and kept on disk under its client and cache time and its id until sent.
 */
public class LogEvent {

    private final String gameId;
    private final HashMap<String, String> logs;
    private final long cacheTime;
    private final long clientTime;
    private final String id;

    public LogEvent(String gameId, HashMap<String, String> logs, long cacheTime, long clientTime) {
        this(gameId, logs, cacheTime, clientTime, UUID.randomUUID().toString().replace("-", ""));
    }

    public LogEvent(String gameId, HashMap<String, String> logs, long cacheTime, long clientTime, String id) {
        this.gameId = gameId;
        this.logs = logs;
        this.cacheTime = cacheTime;
        this.clientTime = clientTime;
        this.id = id;
    }

    public String getGameId() {
        return gameId;
    }

    public HashMap<String, String> getLogs() {
        return logs;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public long getClientTime() {
        return clientTime;
    }

    public String getId() {
        return id;
    }

    public HashMap<String, String> getParams() {
        return logs;
    }

    public String getPath() {
        return gameId;
    }
}
