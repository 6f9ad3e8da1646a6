/*
 * Static locator for the SDK's shared objects. Each cached getter builds its implementation on
 * first call and returns that same object afterward, so every caller shares one CallbackManager,
 * session manager, activity manager and so on. The init API and session manager are built with the
 * shared logger, so the first call to either also creates it. getLogin and getBind cache nothing.
 * The null checks are unsynchronized, so one instance per kind holds only if no getter's first
 * call is raced from two threads.
 */
package com.gg.sdk;

import android.app.Activity;

import com.gg.sdk.api.HelpShiftApiImp;
import com.gg.sdk.api.ICallbackManager;
import com.gg.sdk.api.IGGActivityManager;
import com.gg.sdk.api.IGGCoreApi;
import com.gg.sdk.api.IHelpShiftApi;
import com.gg.sdk.api.IInitApi;
import com.gg.sdk.api.ILogout;
import com.gg.sdk.api.ISessionManager;
import com.gg.sdk.bind.BindProxy;
import com.gg.sdk.bind.IBind;
import com.gg.sdk.callback.IGGAccountSettingCallback;
import com.gg.sdk.callback.IGGLoginCallback;
import com.gg.sdk.datalog.DataLog;
import com.gg.sdk.datalog.IDataLog;
import com.gg.sdk.datalog.IThirdEvent;
import com.gg.sdk.datalog.ThirdEvent;
import com.gg.sdk.login.ILogin;
import com.gg.sdk.login.LoginProxy;
import com.gg.sdk.utils.ILogger;
import com.gg.sdk.utils.IMetaUtil;
import com.gg.sdk.utils.Logger;
import com.gg.sdk.utils.MetaUtil;

public final class GGCoreFactory {
    public static IGGCoreApi getCoreApi() {
        if(coreApi == null) {
            coreApi = new GGCoreApi();
        }
        return coreApi;
    }

    public static IInitApi getInitApi() {
        if(initApi == null) {
            // getLogger runs first, so the logger passed in is the same one getLogger hands to
            // every other caller.
            initApi = new GGInitApi(getLogger());
        }
        return initApi;
    }

    public static ISessionManager getSessionManager() {
        if(sessionManager == null) {
            sessionManager = new GGSessionManager(getLogger());
        }
        return sessionManager;
    }

    public static IGGActivityManager getActivityManager() {
        if(activityManager == null) {
            activityManager = new GGActivityManager();
        }
        return activityManager;
    }

    public static ILogout getLogout() {
        if(logout == null) {
            logout = new GGLogout();
        }
        return logout;
    }

    public static ILogger getLogger() {
        if(logger == null) {
            logger = new Logger();
        }
        return logger;
    }

    public static IMetaUtil getMetaUtil() {
        if(metaUtil == null) {
            metaUtil = new MetaUtil();
        }
        return metaUtil;
    }

    public static ILogin getLogin(Activity activity, int loginType, IGGLoginCallback loginCallback) {
        // Not cached: every call goes to LoginProxy.login with the given arguments, and its result
        // is returned as is.
        return LoginProxy.login(activity, loginType, loginCallback);
    }

    /**
     * Likewise uncached; passes the activity, bind type and callback straight to BindProxy.bind.
     */
    public static IBind getBind(Activity activity, int bindType, IGGAccountSettingCallback callback) {
        return BindProxy.bind(activity,bindType ,callback);
    }

    public static ICallbackManager getCallbackManager() {
        if(callbackManager == null) {
            callbackManager = new CallbackManager();
        }
        return callbackManager;
    }

    public static IDataLog getDataLog() {
        if(dataLog == null) {
            dataLog = new DataLog();
        }
        return dataLog;
    }


    public static IThirdEvent getThirdEvent() {
        if(thirdEvent == null) {
            thirdEvent = new ThirdEvent();
        }
        return thirdEvent;
    }


    public static IHelpShiftApi getHelpShiftApi () {
        if(helpShiftApi == null) {
            helpShiftApi = new HelpShiftApiImp();
        }
        return helpShiftApi;
    }

    /**
     * All start null and are set once by their getters; nothing here resets them, so each instance
     * stays for the rest of the process.
     */
    private static IGGCoreApi coreApi;
    private static IInitApi initApi;
    private static ISessionManager sessionManager;
    private static IGGActivityManager activityManager;
    private static ILogout logout;
    private static ILogger logger;
    private static IMetaUtil metaUtil;
    private static ICallbackManager callbackManager;
    private static IDataLog dataLog;
    private static IThirdEvent thirdEvent;
    private static IHelpShiftApi helpShiftApi;

}
