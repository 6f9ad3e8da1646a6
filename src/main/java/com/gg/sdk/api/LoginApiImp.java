/*
 * Validates login, test-account login and account-binding requests, then hands them to platform
 * handlers obtained from GGCoreFactory. Each entry point reads its callback from the callback
 * manager and checks that the session is initialised. It then checks the app config, the saved
 * user or the inputs, and the first failed check reports a code and message and returns. On
 * success it puts the arguments in a Bundle and calls the handler's login or bind, which receives
 * the same callback for the final result.
 */
package com.gg.sdk.api;

import android.app.Activity;
import android.os.Bundle;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.GGLoginType;
import com.gg.sdk.GGResultCode;
import com.gg.sdk.bean.GGAppConfig;
import com.gg.sdk.bean.UserInfo;
import com.gg.sdk.bind.IBind;
import com.gg.sdk.callback.IGGAccountSettingCallback;
import com.gg.sdk.callback.IGGLoginCallback;
import com.gg.sdk.core.utils.SPProxy;
import com.gg.sdk.core.utils.StringUtil;
import com.gg.sdk.login.ILogin;
import com.gg.sdk.utils.GGCoreConstants;

public class LoginApiImp implements ILoginApi {
    /**
     * 登录入口
     *
     * @param useChangeAccount 是否使用切换账号的方式登录
     */
    @Override
    public void login(Activity context, GGLoginType loginType, int useChangeAccount) {
        // The callback is read at call time, not cached, so registering a new one takes effect on
        // the next call.
        IGGLoginCallback loginCallback = GGCoreFactory.getCallbackManager().getLoginCallback();

        if (!GGCoreFactory.getSessionManager().hasInit()) {
            if (loginCallback != null) {
                loginCallback.onLoginFailed(GGResultCode.ERR_UnInitialization, "sdk未初始化，请先初始化sdk");
            }
            return;
        }

        // The app config is only dereferenced in the Google and Facebook cases below.
        GGAppConfig appConfig = GGCoreFactory.getSessionManager().getAppConfig();

        // Switching on a null loginType throws, so loginType must be non-null. Types other than
        // Google and Facebook have no config switch and skip straight past.
        switch (loginType) {
            case TYPE_GOOGLE:
                if (!appConfig.isUseGoogleSign()) {
                    if (loginCallback != null) {
                        loginCallback.onLoginFailed(GGResultCode.ERR_PARAMS, "缺少谷歌登录相关参数，请检查配置");
                    }
                    return;
                }
                break;
            case TYPE_FACEBOOK:
                if (!appConfig.isUseFacebookLogin()) {
                    if (loginCallback != null) {
                        loginCallback.onLoginFailed(GGResultCode.ERR_PARAMS, "缺少Facebook登录相关参数，请检查配置");
                    }
                    return;
                }
                break;
        }

        // 仅谷歌和Facebook支持切换账号的方式
        if (useChangeAccount == 1) {
            // This branch is empty on purpose: Google and Facebook simply continue to the handler
            // lookup.
            if (loginType == GGLoginType.TYPE_GOOGLE ||
                    loginType == GGLoginType.TYPE_FACEBOOK) {

            } else { // 不支持其它登录方式
                if (loginCallback != null) {
                    loginCallback.onLoginFailed(GGResultCode.ERR_PARAMS, "不支持的切换账号方式");
                }
                return;
            }
        }

        // The handler is chosen by the type's platform key and gets the login callback to report
        // the final result.
        ILogin login = GGCoreFactory.getLogin(context, loginType.getPlatform(), loginCallback);
        // TYPE_ACCOUNT is rejected even when a handler exists, so test accounts can only log in
        // through testAccountLogin.
        if (login == null || loginType == GGLoginType.TYPE_ACCOUNT) {
            if (loginCallback != null) {
                loginCallback.onLoginFailed(GGResultCode.ERR_PARAMS, "不支持的登录方式");
            }
            return;
        }

        Bundle bundle = new Bundle();
        // The switch-account flag is passed on unchanged under use_change_acc.
        bundle.putInt("use_change_acc", useChangeAccount);
        login.login(bundle);
    }

    /**
     * Restores a login from the user saved in default shared preferences, using the auto-login
     * handler with that user's saved login type and access token.
     */
    @Override
    public void autoLogin(Activity activity) {
        IGGLoginCallback loginCallback = GGCoreFactory.getCallbackManager().getLoginCallback();

        if (!GGCoreFactory.getSessionManager().hasInit()) {
            if (loginCallback != null) {
                loginCallback.onLoginFailed(GGResultCode.ERR_UnInitialization, "sdk未初始化，请先初始化sdk");
            }
            return;
        }

        // Only the persisted user is read here, not the session's in-memory user. A null result
        // from toUserInfo is treated as no saved login.
        UserInfo userInfo = UserInfo.toUserInfo(SPProxy.getDefaultSP().getString("com_gg_sdk_abroad_user"));
        if (userInfo == null) {
            if (loginCallback != null) {
                loginCallback.onLoginFailed(GGResultCode.ERR_LoginInvalid, "未检测到已登录账号，请先登录");
            }
            return;
        }

        // Unlike login, this does not null-check the handler. A null handler, or any exception
        // while building or starting the login, is caught and reported as ERR_Unknown with the
        // exception message.
        try {
            ILogin login = GGCoreFactory.getLogin(activity, GGCoreConstants.LOGIN_AUTO, loginCallback);

            Bundle bundle = new Bundle();
            // The auto handler receives the saved login type and token instead of credentials.
            bundle.putParcelable("login_type", userInfo.getLoginType());
            bundle.putString("access_token", userInfo.getAccessToken());

            login.login(bundle);
        } catch (Exception e) {
            e.printStackTrace();
            if (loginCallback != null) {
                loginCallback.onLoginFailed(GGResultCode.ERR_Unknown, e.getMessage());
            }
        }
    }

    /**
     * 测试账号登录
     */
    @Override
    public void testAccountLogin(Activity activity, String userName, String password) {
        // Signs in with a user name and password through the TYPE_ACCOUNT handler.
        IGGLoginCallback loginCallback = GGCoreFactory.getCallbackManager().getLoginCallback();

        if (!GGCoreFactory.getSessionManager().hasInit()) {
            if (loginCallback != null) {
                loginCallback.onLoginFailed(GGResultCode.ERR_UnInitialization, "sdk未初始化，请先初始化sdk");
            }
            return;
        }

        // The handler is looked up before the inputs are checked, so an unsupported account
        // handler is reported even when the inputs are empty.
        ILogin login = GGCoreFactory.getLogin(activity, GGLoginType.TYPE_ACCOUNT.getPlatform(), loginCallback);
        if (login == null) {
            if (loginCallback != null) {
                loginCallback.onLoginFailed(GGResultCode.ERR_PARAMS, "不支持的登录方式");
            }
            return;
        }

        // The inputs are checked in order: an empty user name is reported before an empty
        // password.
        if (StringUtil.isTextEmpty(userName)) {
            if (loginCallback != null) {
                loginCallback.onLoginFailed(GGResultCode.ERR_PARAMS, "账号为空");
            }
            return;
        }

        if (StringUtil.isTextEmpty(password)) {
            if (loginCallback != null) {
                loginCallback.onLoginFailed(GGResultCode.ERR_PARAMS, "密码为空");
            }
            return;
        }

        // The credentials go to the handler as plain strings under account_name and
        // account_password.
        Bundle bundle = new Bundle();
        bundle.putString("account_name", userName);
        bundle.putString("account_password", password);

        login.login(bundle);
    }

    /**
     * 平台账号绑定
     */
    @Override
    public void bind(Activity activity, GGLoginType loginType) {
        // Bind failures go to the account-setting callback, not the login callback.
        IGGAccountSettingCallback accountSettingCallback = GGCoreFactory.getCallbackManager().getAccountSettingCallback();
        if (!GGCoreFactory.getSessionManager().hasInit()) {
            if (accountSettingCallback != null) {
                accountSettingCallback.onFailed(GGResultCode.ERR_UnInitialization, "sdk未初始化，请先初始化sdk");
            }
            return;
        }

        // This is the same Google and Facebook config gate as in login, with shorter messages.
        GGAppConfig appConfig = GGCoreFactory.getSessionManager().getAppConfig();
        switch (loginType) {
            case TYPE_GOOGLE:
                if (!appConfig.isUseGoogleSign()) {
                    if (accountSettingCallback != null) {
                        accountSettingCallback.onFailed(GGResultCode.ERR_PARAMS, "缺少谷歌相关参数，请检查配置");
                    }
                    return;
                }
                break;
            case TYPE_FACEBOOK:
                if (!appConfig.isUseFacebookLogin()) {
                    if (accountSettingCallback != null) {
                        accountSettingCallback.onFailed(GGResultCode.ERR_PARAMS, "缺少Facebook相关参数，请检查配置");
                    }
                    return;
                }
                break;
        }

        // Binding needs a logged-in user saved in preferences; the session's in-memory user is not
        // consulted.
        UserInfo userInfo = UserInfo.toUserInfo(SPProxy.getDefaultSP().getString("com_gg_sdk_abroad_user"));
        if (userInfo == null) {
            if (accountSettingCallback != null) {
                accountSettingCallback.onFailed(GGResultCode.ERR_LoginInvalid, "未检测到已登录账号，请先登录");
            }
            return;
        }

        // The bind handler receives the account-setting callback and reports the bind result
        // through it.
        IBind bind = GGCoreFactory.getBind(activity, loginType.getPlatform(), accountSettingCallback);
        if (bind == null) {
            if (accountSettingCallback != null) {
                accountSettingCallback.onFailed(GGResultCode.ERR_PARAMS, "不支持的绑定方式");
            }
            return;
        }
        // The bind takes no arguments, so null is passed.
        bind.bind(null);
    }
}
