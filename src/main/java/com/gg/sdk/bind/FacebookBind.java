/*
 * Binds a Facebook login: bind ignores the bundle and starts the Facebook login, whose success
 * data is sent as a bind request with this object as callback, so ABind handles the reply.
 */
package com.gg.sdk.bind;

import android.app.Activity;
import android.os.Bundle;

import com.gg.sdk.GGLoginType;
import com.gg.sdk.callback.IGGAccountSettingCallback;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.third.facebook.FBUtil;

public class FacebookBind extends ABind implements FBUtil.FBLoginCallback {

    protected FacebookBind(Activity activity, IGGAccountSettingCallback callback) {
        super(activity, callback);
    }

    @Override
    protected GGLoginType getLoginType() {
        return GGLoginType.TYPE_FACEBOOK;
    }

    @Override
    public void bind(Bundle bundle) {
        FBUtil.getInstance().login(activity(), this);
    }

    @Override
    public void onFBLoginSuccess(String data) {
        RequestFactory.getRequestProxy().getBindAccountRequest().bindFacebook(data, this);
    }

    @Override
    public void onFBLoginFailed(int errorCode, String errorMsg) {
        // Facebook login errors reach the listener with their own code, unmapped and without an
        // SDK log.
        this.onBindFailed(errorCode, errorMsg);
    }
}
