package com.gg.sdk.event.log.contract;

import android.content.Context;

import com.gg.sdk.event.log.LogEvent;

/**
 * Durable store for log events: created with a context and queue, opened, then saved to and
 * removed from.
 */
public interface LogStorage {

    void create(Context context, EventQueue queue);

    void open();

    void save(LogEvent event);

    void remove(LogEvent event);
}
