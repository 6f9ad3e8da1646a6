/*
 * Runs Facebook sign-in through FBUtil and, on success, sends the returned access token with the
 * switch-account flag to the server login. The server's answer comes back through ALogin's
 * callbacks. A Facebook failure goes straight to onLoginFailed with FBUtil's code, skipping the
 * server error mapping.
 */
package com.gg.sdk.login;

import android.app.Activity;
import android.os.Bundle;

import com.gg.sdk.GGLoginType;
import com.gg.sdk.callback.IGGLoginCallback;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.request.login.ILoginRequest;
import com.gg.sdk.third.facebook.FBUtil;

public class FacebookLogin extends ALogin implements FBUtil.FBLoginCallback {

    /**
     * This value is read from "use_change_acc" with a default of 0. It is kept from an earlier
     * login when args is null, because LoginProxy reuses instances.
     */
    private int switchAccount;

    protected FacebookLogin(Activity activity, IGGLoginCallback callback) {
        super(activity, callback);
    }

    @Override
    protected GGLoginType getLoginType() {
        return GGLoginType.TYPE_FACEBOOK;
    }

    @Override
    public void login(Bundle args) {
        if (null != args) {
            switchAccount = args.getInt("use_change_acc", 0);
        }
        FBUtil.getInstance().login(activity, this);
    }

    @Override
    public void onFBLoginSuccess(String accessToken) {
        ILoginRequest request = RequestFactory.getRequestProxy().getLoginRequest();
        request.loginFacebook(accessToken, switchAccount, this);
    }

    @Override
    public void onFBLoginFailed(int code, String msg) {
        onLoginFailed(code, msg);
    }
}
