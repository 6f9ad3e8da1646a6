/*
 * Stores at most one listener of each of six kinds for the SDK: init, login, logout, account
 * setting, pay and game finish. GGCoreFactory caches a single instance, and GGCoreApi writes the
 * init and logout callbacks here just before starting those flows. Each setter replaces the
 * previous value, and each getter returns the stored one, or null when nothing was set.
 */
package com.gg.sdk;

import com.gg.sdk.api.ICallbackManager;
import com.gg.sdk.callback.IGGAccountSettingCallback;
import com.gg.sdk.callback.IGGGameFinishCallback;
import com.gg.sdk.callback.IGGInitCallback;
import com.gg.sdk.callback.IGGLoginCallback;
import com.gg.sdk.callback.IGGLogoutCallback;
import com.gg.sdk.callback.IGGPayCallback;

class CallbackManager implements ICallbackManager {
    @Override
    public IGGInitCallback getInitCallback() {
        return initCallback;
    }

    @Override
    public void setInitCallback(IGGInitCallback initCallback) {
        // A null init callback is ignored, so the earlier one stays; every other setter here
        // stores null and so clears its slot.
        if(initCallback == null) return;
        this.initCallback = initCallback;
    }

    @Override
    public IGGLoginCallback getLoginCallback() {
        if (loginCallback == null) return null;
        return loginCallback;
    }


    @Override
    public void setLoginCallback(IGGLoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

    @Override
    public void setLogoutCallback(IGGLogoutCallback logoutCallback) {
        this.logoutCallback = logoutCallback;
    }

    @Override
    public IGGLogoutCallback getLogoutCallback() {
        if(logoutCallback == null) return null;
        return logoutCallback;
    }

    @Override
    public void setAccountSettingCallback(IGGAccountSettingCallback accountSettingCallback) {
        this.accountSettingCallback = accountSettingCallback;
    }

    @Override
    public IGGAccountSettingCallback getAccountSettingCallback() {
        if(accountSettingCallback == null) return null;
        return accountSettingCallback;
    }

    @Override
    public void setPayCallback(IGGPayCallback payCallback) {
        this.payCallback = payCallback;
    }

    @Override
    public IGGPayCallback getPayCallback() {
        return payCallback;
    }

    @Override
    public void setGameFinishCallback(IGGGameFinishCallback gameFinishCallback) {
        this.gameFinishCallback = gameFinishCallback;
    }

    @Override
    public IGGGameFinishCallback getGameFinishCallback() {
        return gameFinishCallback;
    }

    private IGGInitCallback initCallback;
    private IGGLoginCallback loginCallback;
    private IGGLogoutCallback logoutCallback;
    private IGGAccountSettingCallback accountSettingCallback;
    private IGGPayCallback payCallback;
    private IGGGameFinishCallback gameFinishCallback;
}
