package com.gg.sdk.login;

import android.app.Activity;
import android.os.Bundle;

import com.gg.sdk.GGLoginType;
import com.gg.sdk.callback.IGGLoginCallback;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.request.login.ILoginRequest;

public class AutoLogin extends ALogin {

    /** 登录方式 */
    private GGLoginType loginType;

    protected AutoLogin(Activity activity, IGGLoginCallback callback) {
        super(activity, callback);
    }

    @Override
    protected GGLoginType getLoginType() {
        return loginType;
    }

    @Override
    public void login(Bundle args) {
        // args must hold login_type. A null value makes the switch below throw
        // NullPointerException.
        loginType = (GGLoginType) args.getParcelable("login_type");
        String accessToken = args.getString("access_token");
        ILoginRequest request = RequestFactory.getRequestProxy().getLoginRequest();
        // This local shadows the field. Server type: account 3, Facebook 24, Google 50, anything
        // else including guest -1.
        int loginType = 3;
        switch (this.loginType){
            case TYPE_ACCOUNT:
                loginType = 3;
                break;
            case TYPE_FACEBOOK:
                loginType = 24;
                break;
            case TYPE_GOOGLE:
                loginType = 50;
                break;
                default:
                    loginType = -1;
                    break;
        }
        // The guest flag is 1 only for TYPE_GUEST.
        request.autoLogin(accessToken, this.loginType == GGLoginType.TYPE_GUEST ? 1 : 0, loginType, this);
    }
}
