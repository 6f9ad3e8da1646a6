/*
 * Runs Google sign-in through GoogleSignUtil and sends the resulting ID token with the
 * switch-account flag to the server login. The server's answer is handled by ALogin's callbacks. A
 * Google sign-in failure skips the server mapping and reports GoogleSignUtil's code directly.
 */
package com.gg.sdk.login;

import android.app.Activity;
import android.os.Bundle;

import com.gg.sdk.GGLoginType;
import com.gg.sdk.callback.IGGLoginCallback;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.request.login.ILoginRequest;
import com.gg.sdk.third.google.GoogleSignUtil;

public class GoogleLogin extends ALogin implements GoogleSignUtil.GoogleSignCallback {

    /**
     * Set from "use_change_acc" with a default of 0. When args is null, the value from the
     * previous login on this cached instance remains.
     */
    private int switchAccount;

    protected GoogleLogin(Activity activity, IGGLoginCallback callback) {
        super(activity, callback);
    }

    @Override
    protected GGLoginType getLoginType() {
        return GGLoginType.TYPE_GOOGLE;
    }

    @Override
    public void login(Bundle args) {
        if (null != args) {
            switchAccount = args.getInt("use_change_acc", 0);
        }
        // The server login is made only after GoogleSignUtil returns an ID token.
        GoogleSignUtil.getInstance().login(activity, this);
    }

    @Override
    public void onGoogleSignSuccess(String idToken) {
        ILoginRequest request = RequestFactory.getRequestProxy().getLoginRequest();
        request.loginGoogle(idToken, switchAccount, this);
    }

    @Override
    public void onGoogleSignFailed(int code, String msg) {
        // The code is passed through unchanged, without the server error mapping in
        // ALogin.onFailed.
        onLoginFailed(code, msg);
    }
}
