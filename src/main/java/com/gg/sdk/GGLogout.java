/*
 * Logs the current user out by clearing the in-memory user and the stored user entry, then reports
 * through the logout callback, which may be null.
 */
package com.gg.sdk;

import android.app.Activity;

import com.gg.sdk.api.ILogout;
import com.gg.sdk.callback.IGGLogoutCallback;
import com.gg.sdk.core.utils.SPProxy;

class GGLogout implements ILogout {

    @Override
    public void logout(Activity activity) {
        IGGLogoutCallback logoutCallback = GGCoreFactory.getCallbackManager().getLogoutCallback();
        // Until GGInitApi sets the init flag at the end of start-up, logout fails with
        // ERR_UnInitialization and no state is changed.
        if (GGCoreFactory.getSessionManager().hasInit()) {
            logoutI(logoutCallback);
        } else {
            if (logoutCallback != null)
                logoutCallback.onLogoutFailed(GGResultCode.ERR_UnInitialization, "sdk未初始化，请先初始化sdk");
        }
    }

    private void logoutI(IGGLogoutCallback logoutCallback) {
        // The logout event is sent only if a user was set, but clearing and onLogoutSuccess happen
        // either way, so a second logout also succeeds.
        if (GGCoreFactory.getSessionManager().getUserInfo() != null) {
            GGCoreFactory.getDataLog().commitSDKEvent("user_logout", null);
        }
        GGCoreFactory.getSessionManager().setUserInfo(null);
        SPProxy.getDefaultSP().putString("com_gg_sdk_abroad_user", null);
        if (logoutCallback != null) logoutCallback.onLogoutSuccess();
    }
}
