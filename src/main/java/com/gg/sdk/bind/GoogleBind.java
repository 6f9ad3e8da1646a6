/*
 * Binds a Google login: bind ignores the bundle and starts Google sign-in, whose success data is
 * sent as a bind request with this object as callback, so ABind handles the reply.
 */
package com.gg.sdk.bind;

import android.app.Activity;
import android.os.Bundle;

import com.gg.sdk.GGLoginType;
import com.gg.sdk.callback.IGGAccountSettingCallback;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.third.google.GoogleSignUtil;

public class GoogleBind extends ABind implements GoogleSignUtil.GoogleSignCallback {


    protected GoogleBind(Activity activity, IGGAccountSettingCallback callback) {
        super(activity, callback);
    }

    @Override
    protected GGLoginType getLoginType() {
        return GGLoginType.TYPE_GOOGLE;
    }

    @Override
    public void bind(Bundle bundle) {
        GoogleSignUtil.getInstance().login(activity(), this);
    }

    @Override
    public void onGoogleSignSuccess(String data) {
        RequestFactory.getRequestProxy().getBindAccountRequest().bindGoogle(data, this);
    }

    @Override
    public void onGoogleSignFailed(int errorCode, String errorMsg) {
        // Google sign-in errors reach the listener with their own code, unmapped and without an
        // SDK log.
        this.onBindFailed(errorCode, errorMsg);
    }
}
