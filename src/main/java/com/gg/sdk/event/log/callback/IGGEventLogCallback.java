package com.gg.sdk.event.log.callback;

/**
 * Told on the main thread whether a record reached the log service; body is the JSON sent.
 */
public interface IGGEventLogCallback {

    void onEventLogSuccess(String gameId, String body);

    void onEventLogFailed(String gameId, String body, String errorMsg);
}
