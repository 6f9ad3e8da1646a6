/*
 * Main-thread runnable that reports a failed log request to the callback, with the game id, the
 * request body and the server's error message. Any exception, including one from reading the
 * response, is printed and not rethrown.
 */
package com.gg.sdk.event.log;

import com.gg.sdk.core.network.ResponseData;
import com.gg.sdk.event.log.callback.IGGEventLogCallback;

class LogFailureTask implements Runnable {

    final LogEventHandler owner;
    final IGGEventLogCallback callback;
    final ResponseData response;

    LogFailureTask(LogEventHandler owner, IGGEventLogCallback callback, ResponseData response) {
        this.owner = owner;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            callback.onEventLogFailed(owner.config.getGameId(), response.getRequestData().getBody(), response.getErrorMsg());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
