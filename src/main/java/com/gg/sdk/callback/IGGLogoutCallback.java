/*
 * Reports logout as success without data, or an error code and message.
 */
package com.gg.sdk.callback;

public interface IGGLogoutCallback {
    void onLogoutSuccess();

    void onLogoutFailed(int errorCode, String errorMsg);
}
