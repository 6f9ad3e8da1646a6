/*
 * Sends a RequestData asynchronously and reports the typed result through the callback.
 */
package com.gg.sdk.request;

import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.core.network.RequestData;

public interface IRequestHandler {

    <T> void sendRequest(RequestData requestData, IRequestCallback<T> requestCallback);

}
