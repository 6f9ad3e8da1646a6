/*
 * Logs in with the account name and password taken from the Bundle. The account name is kept so it
 * is copied into the UserInfo on success. Errors use this class's own mapping to result codes,
 * which replaces the base mapping and does not commit the SDK log entry that the base version
 * does.
 */
package com.gg.sdk.login;

import android.app.Activity;
import android.os.Bundle;

import com.gg.sdk.GGLoginType;
import com.gg.sdk.GGResultCode;
import com.gg.sdk.bean.LoginUser;
import com.gg.sdk.bean.UserInfo;
import com.gg.sdk.callback.IGGLoginCallback;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.request.login.ILoginRequest;
import com.gg.sdk.utils.GGCoreConstants;

class AccountLogin extends ALogin {

    private String account;

    protected AccountLogin(Activity activity, IGGLoginCallback callback) {
        super(activity, callback);
    }

    @Override
    public void login(Bundle params) {
        ILoginRequest request = RequestFactory.getRequestProxy().getLoginRequest();
        // Reads the keys "account_name" and "account_password"; params must not be null.
        account = params.getString("account_name");
        String password = params.getString("account_password");
        request.loginAccount(account, password, this);
    }

    @Override
    public void onFailed(int errCode, String msg, String errDetail) {
        int code;
        // Codes the base class maps but this switch does not list, such as HTTP_ACCOUNT_BANNED,
        // end up as ERR_SERVER here.
        switch (errCode){
            case GGCoreConstants.HTTP_NETWORK_ERROR:
                code = GGResultCode.ERR_Network;
                break;
            case GGCoreConstants.HTTP_USER_CAN_NOT_LOGIN:
                code = GGResultCode.ERR_LoginAccountDisable;
                break;
            case GGCoreConstants.HTTP_ACCOUNT_INVALID:
                code = GGResultCode.ERR_LoginAccountInvalid;
                break;
            case GGCoreConstants.HTTP_ACCOUNT_NAME_NOT_EXIST:
                code = GGResultCode.ERR_LoginAccountNotExist;
                break;
            case GGCoreConstants.HTTP_PASSWORD_ERROR:
                code = GGResultCode.ERR_LoginAccountPassword;
                break;
            default:
                code = GGResultCode.ERR_SERVER;
                break;
        }
        onLoginFailed(code, msg);
    }

    @Override
    protected void generateUserInfo(LoginUser result, UserInfo userInfo) {
        // Holds the name from the most recent login call on this instance.
        userInfo.setAccount(account);
    }

    @Override
    protected GGLoginType getLoginType() {
        return GGLoginType.TYPE_ACCOUNT;
    }
}
