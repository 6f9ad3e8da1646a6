/*
 * Host listener for account changes; binders report a bound login type or an error code.
 */
package com.gg.sdk.callback;

import com.gg.sdk.GGLoginType;

public interface IGGAccountSettingCallback {

    void onSwitchAccountSuccess(String data);

    void onBindAccountSuccess(GGLoginType type);

    void onFailed(int errorCode, String errorMsg);
}
