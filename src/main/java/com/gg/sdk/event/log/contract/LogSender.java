package com.gg.sdk.event.log.contract;

import com.gg.sdk.event.log.GGLogEventConfig;
import com.gg.sdk.event.log.LogEvent;

/**
 * Sends one log event; init supplies the config, listener and the queue that receives results.
 */
public interface LogSender {

    void init(GGLogEventConfig config, LogListener listener, EventQueue queue);

    void send(LogEvent event);

}
