package com.gg.sdk.event.log.contract;

import com.gg.sdk.core.network.ResponseData;
import com.gg.sdk.event.log.GGLogEventConfig;

import java.util.HashMap;

/**
 * Callbacks from the logging layer for event data with its cache time, send responses and
 * configuration updates.
 */
public interface LogListener {

    void onEvent(HashMap<String, String> logs, long cacheTime);

    void onResponse(ResponseData response);

    void onConfigUpdate(GGLogEventConfig config);
}
