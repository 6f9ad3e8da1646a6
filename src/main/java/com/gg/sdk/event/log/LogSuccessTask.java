/*
 * Main-thread runnable that reports a successful log request to the callback, with the game id and
 * the request body that was sent. Exceptions from reading the response or from the callback are
 * printed and swallowed.
 */
package com.gg.sdk.event.log;

import com.gg.sdk.core.network.ResponseData;
import com.gg.sdk.event.log.callback.IGGEventLogCallback;

class LogSuccessTask implements Runnable {

    final LogEventHandler owner;
    final IGGEventLogCallback callback;
    final ResponseData response;

    LogSuccessTask(LogEventHandler owner, IGGEventLogCallback callback, ResponseData response) {
        this.owner = owner;
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            callback.onEventLogSuccess(owner.config.getGameId(), response.getRequestData().getBody());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
