/*
 * Base for binding a Facebook or Google login to the current account. A subclass's bind starts the
 * third-party sign-in and passes this object as the request callback, so the server's answer lands
 * in onSuccess or onFailed here. On success the session UserInfo gains the new login type, is
 * saved to shared preferences and the listener is told. On the bind-login code the target account
 * is logged in instead, so its profile is fetched and replaces the session user. onSuccess and
 * onBindFailed end with finish, which drops the activity and listener until init sets them again.
 */
package com.gg.sdk.bind;

import android.app.Activity;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.GGLoginType;
import com.gg.sdk.GGResultCode;
import com.gg.sdk.bean.LoginUser;
import com.gg.sdk.bean.ServerUserInfo;
import com.gg.sdk.bean.UserInfo;
import com.gg.sdk.callback.IGGAccountSettingCallback;
import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.core.utils.SPProxy;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.utils.GGCoreConstants;
import com.gg.sdk.utils.ILogger;

import java.util.ArrayList;

/**
 * 账号绑定基类
 */
abstract class ABind implements IBind, IRequestCallback<LoginUser> {

    /**
     * Null after finish until init runs again; subclasses start sign-in with it and the bind-login
     * path logs out with it.
     */
    protected Activity activity;
    protected IGGAccountSettingCallback callback;
    protected ILogger logger = GGCoreFactory.getLogger();

    protected ABind(Activity activity, IGGAccountSettingCallback callback) {
        init(activity, callback);
    }

    @Override
    public void init(Activity activity, IGGAccountSettingCallback callback) {
        this.activity = activity;
        // A null callback keeps the one already held, while the activity is always replaced.
        if (callback != null) {
            this.callback = callback;
        }
    }

    /**
     * Clears both references so an instance kept in BindProxy's cache holds neither between binds;
     * init must run before the next bind.
     */
    protected void finish() {
        if (this.activity != null) {
            activity = null;
        }
        if (callback != null) {
            callback = null;
        }
    }

    @Override
    public void onSuccess(LoginUser loginUser) {
        //绑定成功
        UserInfo userInfo = GGCoreFactory.getSessionManager().getUserInfo();
        // An account with no bindings may hold a null list, so a new one is started.
        if (userInfo.getBindPlatform() == null) {
            userInfo.setBindPlatform(new ArrayList<>());
        }
        // Only token, expiry, first-login flag, login type and bind list change; the open id and
        // other fields stay as they were.
        userInfo.setExpiresIn(loginUser.getExpiresIn());
        userInfo.setAccessToken(loginUser.getAccessToken());
        userInfo.setFirstLogin(loginUser.isFirst());
        // When the app config releases guests, a bound guest account no longer exists, so guest is
        // taken out of the bind list.
        if (GGCoreFactory.getSessionManager().getAppConfig().isReleaseGuest()) {
            //gest绑定成功，游客账号已经不存在，需要判断游客账号不能登录
            userInfo.getBindPlatform().remove(GGLoginType.TYPE_GUEST);
        }
        // Example: a guest binding Facebook with release on goes from [guest] to [facebook] in the
        // bind list.
        userInfo.setLoginType(getLoginType());
        userInfo.getBindPlatform().add(getLoginType());
        //重新缓存当前userInfo
        SPProxy.getDefaultSP().putString("com_gg_sdk_abroad_user", UserInfo.toJsonData(userInfo));
        //更新全局缓存userInfo，绑定之后，需要更新全局userInfo
        GGCoreFactory.getSessionManager().setUserInfo(userInfo);
        // By now both the preference copy and the session hold the updated user, and finish runs
        // only after the listener is notified.
        if (callback != null) {
            callback.onBindAccountSuccess(getLoginType());
        }
        finish();
    }

    /**
     * 兼容一个黑号绑定相同类型问题，info，loginSuccessUser不为空
     */
    private void getUserInfo(final UserInfo loginUserInfo) {
        // Called only for the bind-login code; loginUserInfo already holds open id, token, expiry,
        // login type and first-login flag, and the server profile for that open id completes it.
        RequestFactory.getRequestProxy().getUserInfoRequest().getUserInfo(loginUserInfo.getOpenId(), new IRequestCallback<ServerUserInfo>() {

            @Override
            public void onSuccess(final ServerUserInfo info) {
                //先登出
                GGCoreFactory.getCoreApi().logout(activity, null);
                // After the old session is logged out, toUserInfo fills loginUserInfo from the
                // server profile, which is then saved under the same preference key onSuccess uses
                // and made the session user.
                info.toUserInfo(loginUserInfo);
                //info信息更新userInfo，
                SPProxy.getDefaultSP().putString("com_gg_sdk_abroad_user", UserInfo.toJsonData(loginUserInfo));
                //更新全局userInfo
                GGCoreFactory.getSessionManager().setUserInfo(loginUserInfo);
                // The host learns of the switch through onFailed with BIND_LOGIN and the
                // login-success user string; unlike onSuccess, finish is not called here.
                if (callback != null) {
                    callback.onFailed(GGResultCode.BIND_LOGIN, loginUserInfo.getLoginSuccessUser());
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg, String errorData) {
                // Defaults to ERR_SERVER; e.g. HTTP_ACCOUNT_BANNED becomes ERR_LoginBanned. No SDK
                // log is uploaded on this path.
                int globalCode = GGResultCode.ERR_SERVER;
                if (errorCode == GGCoreConstants.HTTP_NETWORK_ERROR) {
                    globalCode = GGResultCode.ERR_Network;
                } else if (errorCode == GGCoreConstants.HTTP_ACCOUNT_NOT_EXISTS) {
                    globalCode = GGResultCode.ERR_LoginAccountNotExist;
                } else if (errorCode == GGCoreConstants.HTTP_ErrorAppUnpublished) {
                    globalCode = GGResultCode.ERR_APP_NOT_PUBLISH;
                } else if (errorCode == GGCoreConstants.HTTP_ErrorAppOffline) {
                    globalCode = GGResultCode.ERR_APP_OFFLINE;
                } else if (errorCode == GGCoreConstants.HTTP_ACCOUNT_BANNED) {
                    globalCode = GGResultCode.ERR_LoginBanned;
                }
                if (callback != null) {
                    callback.onFailed(globalCode, errorMsg);
                }
            }
        });
    }

    @Override
    public void onFailed(int errorCode, String errorMsg, String data) {
        // This code means the bind ended in a login to the target account; data carries that
        // login, which becomes a fresh UserInfo completed by getUserInfo.
        if (errorCode == GGCoreConstants.HTTP_BIND_LOGIN) {//绑定账号成功，目标账号已经登录成功
            LoginUser loginUser = new LoginUser(data);
            UserInfo loginUserInfo = new UserInfo();
            loginUserInfo.setOpenId(loginUser.getOpenID());
            loginUserInfo.setAccessToken(loginUser.getAccessToken());
            loginUserInfo.setExpiresIn(loginUser.getExpiresIn());
            loginUserInfo.setLoginType(getLoginType());
            loginUserInfo.setFirstLogin(loginUser.isFirst());
            //用户信息
            getUserInfo(loginUserInfo);
            // Returning here skips the error mapping, onBindFailed and the log upload.
            return;
        }
        int globalCode;
        // Example: HTTP_TOKEN_ERROR, HTTP_OPEN_ID_ERROR and HTTP_ErrorVerifyFail all become
        // ERR_LoginInvalid; any code not listed becomes ERR_SERVER.
        if (errorCode == GGCoreConstants.HTTP_NETWORK_ERROR) {
            globalCode = GGResultCode.ERR_Network;
        } else if (errorCode == GGCoreConstants.HTTP_TOKEN_ERROR
                || errorCode == GGCoreConstants.HTTP_OPEN_ID_ERROR
                || errorCode == GGCoreConstants.HTTP_ErrorVerifyFail) {
            globalCode = GGResultCode.ERR_LoginInvalid;
        } else if (errorCode == GGCoreConstants.HTTP_ACCOUNT_REBIND) {
            globalCode = GGResultCode.ERR_ReBind;
        } else if (errorCode == GGCoreConstants.HTTP_PLATFORM_REBIND) {
            globalCode = GGResultCode.ERR_ReBindPlatform;
        } else {
            globalCode = GGResultCode.ERR_SERVER;
        }
        // The listener is notified and the instance finished before the mapped code is uploaded as
        // an SDK error log.
        onBindFailed(globalCode, errorMsg);
        //上传错误日志
        GGCoreFactory.getDataLog().commitSDKLog("err_bind_account", globalCode, errorMsg);
    }

    /**
     * Shared end point for mapped request errors and for subclasses' third-party sign-in errors,
     * whose codes pass through unmapped.
     */
    protected void onBindFailed(int errorCode, String errorMsg) {
        if (callback != null) {
            callback.onFailed(errorCode, errorMsg);
        }
        finish();
    }

    protected Activity activity() {
        return activity;
    }

    /**
     * Decides the type recorded and reported on success and the type stamped on the bind-login
     * UserInfo.
     */
    protected abstract GGLoginType getLoginType();
}
