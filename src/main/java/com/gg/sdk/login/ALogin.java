/*
 * Shared flow behind each login type. A subclass sends its login request with itself as the
 * IRequestCallback<LoginUser>. onSuccess builds a UserInfo, fetches the server's user info by open
 * id, logs out the current session, merges the server data, and stores the user in shared
 * preferences and the session manager before reporting success. Failures map server error codes to
 * GGResultCode values and commit an SDK log entry. Either outcome ends in loginFinish, which
 * clears the activity and callback, so init must run again before a reused instance can report
 * anything; LoginProxy does this.
 */
package com.gg.sdk.login;

import android.app.Activity;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.GGLoginType;
import com.gg.sdk.GGResultCode;
import com.gg.sdk.bean.LoginUser;
import com.gg.sdk.bean.ServerUserInfo;
import com.gg.sdk.bean.UserInfo;
import com.gg.sdk.callback.IGGLoginCallback;
import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.core.utils.SPProxy;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.utils.GGCoreConstants;
import com.gg.sdk.utils.ILogger;

abstract class ALogin implements ILogin, IRequestCallback<LoginUser> {

    protected Activity activity;
    protected IGGLoginCallback callback;
    protected ILogger logger = GGCoreFactory.getLogger();

    protected ALogin(Activity activity, IGGLoginCallback callback) {
        init(activity, callback);
    }

    @Override
    public void init(Activity activity, IGGLoginCallback callback) {
        this.activity = activity;
        // A null callback keeps the previous one rather than clearing it.
        if (null != callback) this.callback = callback;
    }

    /**
     * After this runs, later results reach no callback and activity() returns null.
     */
    protected void loginFinish() {
        if (null != activity) activity = null;
        if (null != callback) callback = null;
    }

    @Override
    public void onSuccess(LoginUser result) {
        final UserInfo userInfo = new UserInfo();
        userInfo.setOpenId(result.getOpenID());
        userInfo.setAccessToken(result.getAccessToken());
        userInfo.setExpiresIn(result.getExpiresIn());
        userInfo.setLoginType(getLoginType());
        userInfo.setFirstLogin(result.isFirst());
        // This hook lets subclasses add fields; AccountLogin adds the account name here.
        generateUserInfo(result, userInfo);

        getUserInfo(userInfo);
    }

    private void getUserInfo(final UserInfo userInfo){
        RequestFactory.getRequestProxy().getUserInfoRequest()
                .getUserInfo(userInfo.getOpenId(), new IRequestCallback<ServerUserInfo>() {
            @Override
            public void onSuccess(ServerUserInfo serverUserInfo) {
                // The activity is still set here because loginFinish has not run yet. The old
                // session is logged out before the new user is saved.
                GGCoreFactory.getCoreApi().logout(activity, null);
                serverUserInfo.toUserInfo(userInfo);
                saveLoginUser(userInfo);
            }

            @Override
            public void onFailed(int errCode, String errMsg, String errDetail) {
                // Dispatch is virtual, so for an account login AccountLogin's own error mapping is
                // used here.
                ALogin.this.onFailed(errCode, errMsg, errDetail);
                GGCoreFactory.getDataLog().commitSDKLog("/get3info/getuserinfo", errCode, errMsg);
            }
        });
    }

    private void saveLoginUser(UserInfo userInfo){
        // The whole user is stored as JSON under this preference key.
        SPProxy.getDefaultSP().putString("com_gg_sdk_abroad_user", UserInfo.toJsonData(userInfo));
        GGCoreFactory.getSessionManager().setUserInfo(userInfo);
        onLoginSuccess(userInfo.getLoginSuccessUser());
    }

    @Override
    public void onFailed(int errCode, String msg, String errDetail) {
        int code;
        // For example, HTTP_ACCOUNT_BANNED becomes ERR_LoginBanned, and any code not listed
        // becomes ERR_SERVER.
        if (errCode == GGCoreConstants.HTTP_NETWORK_ERROR) {
            code = GGResultCode.ERR_Network;
        } else if (errCode == GGCoreConstants.HTTP_ACCOUNT_NOT_EXISTS){
            code = GGResultCode.ERR_LoginAccountNotExist;
        } else if (errCode == GGCoreConstants.HTTP_ErrorAppUnpublished){
            code = GGResultCode.ERR_APP_NOT_PUBLISH;
        } else if (errCode == GGCoreConstants.HTTP_ErrorAppOffline){
            code = GGResultCode.ERR_APP_OFFLINE;
        } else if (errCode == GGCoreConstants.HTTP_ACCOUNT_BANNED){
            code = GGResultCode.ERR_LoginBanned;
        }else {
            code = GGResultCode.ERR_SERVER;
        }
        onLoginFailed(code, msg);
        GGCoreFactory.getDataLog().commitSDKLog("err_login_server", code, msg);
    }

    /**
     * The callback is invoked before loginFinish clears it.
     */
    protected void onLoginFailed(int code, String msg){
        if (null != callback) callback.onLoginFailed(code, msg);
        loginFinish();
    }

    protected void onLoginSuccess(String userInfo){
        if (null != callback) callback.onLoginSuccess(userInfo);
        loginFinish();
    }

    protected abstract GGLoginType getLoginType();

    protected Activity activity() {
        return activity;
    }

    /**
     * Empty by default; subclasses override it to copy extra data into the UserInfo before the
     * server fetch.
     */
    protected void generateUserInfo(LoginUser result, UserInfo userInfo) {
    }
}
