package com.gg.sdk.event.log;

import android.content.Context;

import com.gg.sdk.event.log.callback.IGGEventLogCallback;

/**
 * Settings of the event-log pipeline: where records go, the context whose cache keeps them, the
 * debug switch and the game id they are filed under.
 */
public class GGLogEventConfig {

    String baseUrl;
    Context context;
    boolean debug;
    IGGEventLogCallback callback;
    private String gameId;

    private GGLogEventConfig() {
    }

    public String getGameId() {
        return gameId;
    }

    public static class Builder {
        private final GGLogEventConfig config = new GGLogEventConfig();

        public Builder setBaseUrl(String baseUrl) {
            config.baseUrl = baseUrl;
            return this;
        }

        public Builder setContext(Context context) {
            config.context = context;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder setGameId(String gameId) {
            config.gameId = gameId;
            return this;
        }

        public GGLogEventConfig build() {
            return config;
        }
    }
}
