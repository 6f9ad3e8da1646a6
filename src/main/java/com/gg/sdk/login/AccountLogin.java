package com.gg.sdk.login;

import android.app.Activity;
import android.os.Bundle;

import com.gg.sdk.GGLoginType;
import com.gg.sdk.bean.LoginUser;
import com.gg.sdk.bean.UserInfo;
import com.gg.sdk.callback.IGGLoginCallback;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.request.login.ILoginRequest;

class AccountLogin extends ALogin {

    /**
     * Kept from login so generateUserInfo can add it to the user info after success.
     */
    private String account;

    protected AccountLogin(Activity activity, IGGLoginCallback callback) {
        super(activity, callback);
    }

    @Override
    public void login(Bundle params) {
        ILoginRequest request = RequestFactory.getRequestProxy().getLoginRequest();
        account = params.getString("account_name");
        String password = params.getString("account_password");
        request.loginAccount(account, password, this);
    }

    @Override
    public void onFailed(int errCode, String msg, String errDetail) {
        int code;
        switch (errCode){
            case -2:
                code = 1;
                break;
            case 4:
                code = 1004;
                break;
            case 3:
                code = 1002;
                break;
            case 10008:
                code = 1001;
                break;
            case 10009:
                code = 1003;
                break;
            default:
                code = 5;
                break;
        }
        onLoginFailed(code, msg);
    }

    @Override
    protected void generateUserInfo(LoginUser result, UserInfo userInfo) {
        userInfo.setAccount(account);
    }

    @Override
    protected GGLoginType getLoginType() {
        return GGLoginType.TYPE_ACCOUNT;
    }
}
