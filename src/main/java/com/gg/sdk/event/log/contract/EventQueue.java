/*
 * Contract for a log queue that stores events, sends them on trySend and receives each send's
 * outcome through onSendResult.
 */
package com.gg.sdk.event.log.contract;

import com.gg.sdk.core.network.ResponseData;
import com.gg.sdk.event.log.GGLogEventConfig;
import com.gg.sdk.event.log.LogEvent;

public interface EventQueue {

    void init(GGLogEventConfig config, LogListener listener);

    void add(LogEvent event);
    void trySend();
    void onSendResult(ResponseData response);
    void persist(LogEvent event);
}
