/*
 * Contract for sending a dotlog init payload with a string-result callback.
 */
package com.gg.sdk.request.init;

import com.gg.sdk.callback.IRequestCallback;

import org.json.JSONObject;

public interface IDotlogInitRequest {
    void initDotlog(JSONObject object, IRequestCallback<String> callback);
}
