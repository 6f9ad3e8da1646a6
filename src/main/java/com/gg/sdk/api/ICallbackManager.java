/*
 * Holds one callback per SDK event: init, login, logout, account setting, pay and game finish.
 * Other classes fetch these through GGCoreFactory.getCallbackManager() when an operation runs, so
 * a callback must be set before the call that reports to it.
 */
package com.gg.sdk.api;

import com.gg.sdk.callback.IGGAccountSettingCallback;
import com.gg.sdk.callback.IGGGameFinishCallback;
import com.gg.sdk.callback.IGGInitCallback;
import com.gg.sdk.callback.IGGLoginCallback;
import com.gg.sdk.callback.IGGLogoutCallback;
import com.gg.sdk.callback.IGGPayCallback;

public interface ICallbackManager {
    void setInitCallback(IGGInitCallback initCallback);
    void setLoginCallback(IGGLoginCallback loginCallback);
    void setLogoutCallback(IGGLogoutCallback logoutCallback);
    void setAccountSettingCallback(IGGAccountSettingCallback accountSettingCallback);
    void setPayCallback(IGGPayCallback payCallback);
    void setGameFinishCallback(IGGGameFinishCallback gameFinishCallback);
    IGGInitCallback getInitCallback();
    /**
     * LoginApiImp checks this for null before each failure report, so with none set its login
     * failures are dropped.
     */
    IGGLoginCallback getLoginCallback();
    IGGLogoutCallback getLogoutCallback();
    IGGAccountSettingCallback getAccountSettingCallback();
    /**
     * PayApi sends every pay and order-confirm failure here; a null value means they go
     * unreported.
     */
    IGGPayCallback getPayCallback();
    IGGGameFinishCallback getGameFinishCallback();
}
