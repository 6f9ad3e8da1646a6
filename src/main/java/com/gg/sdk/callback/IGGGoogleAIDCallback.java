/*
 * Single-method listener that receives the Google AID as a string.
 */
package com.gg.sdk.callback;

public interface IGGGoogleAIDCallback {
    void onGoogleAIDCallback(String aid);
}
