/*
 * Runs SDK start-up as a chain of asynchronous requests and then checks which optional third-party
 * libraries are present. init prepares shared preferences and the session manager, then fetches
 * the server configuration. Only a config that passes checkData is stored, and only then is the
 * app-config init request sent. When that request succeeds, initAppConfig probes each enabled
 * feature and records login types, the app config and the init flag in the session manager. It
 * then reports success, and after that the data log is configured. Request failures and a rejected
 * server config reach the game through the init callback with ERR_InitFailed.
 */
package com.gg.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

import com.gg.sdk.api.ActivityLifeListener;
import com.gg.sdk.api.IInitApi;
import com.gg.sdk.bean.GGAppConfig;
import com.gg.sdk.bean.ServerConfig;
import com.gg.sdk.callback.IGGInitCallback;
import com.gg.sdk.callback.IRequestCallback;
import com.gg.sdk.core.utils.ResourcesIDHelper;
import com.gg.sdk.core.utils.SPProxy;
import com.gg.sdk.core.utils.StringUtil;
import com.gg.sdk.event.log.GGLogEventConfig;
import com.gg.sdk.request.RequestFactory;
import com.gg.sdk.third.adjust.AdjustUtil;
import com.gg.sdk.third.appsflyer.AFUtil;
import com.gg.sdk.third.uniad.UniADUtil;
import com.gg.sdk.utils.GGDataSupport;
import com.gg.sdk.utils.ILogger;
import com.gg.sdk.utils.IMetaUtil;
import com.gg.sdk.utils.InstallListenerUtil;
import com.gg.sdk.widget.TipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached through IInitApi. The logger passed in is used only to report optional libraries that
 * are missing or configured wrongly.
 */
class GGInitApi implements IInitApi {

    private ILogger logger;

    GGInitApi(ILogger logger) {
        this.logger = logger;
    }

    @Override
    public void init(Activity context, GGGameConfig config) {
        // Default shared preferences are set up before any request, so later steps can use
        // SPProxy.getDefaultSP, as GGLogout does when it clears the stored user.
        SPProxy.initDefault(context.getApplicationContext());
        // The session manager must hold the game config before the requests start, because their
        // callbacks read isDebug from it.
        GGCoreFactory.getSessionManager().init(context, config);
        // The init callback is read once here and captured by every later callback, so a callback
        // registered after this call is not used for this start-up round.
        initApiConfig(context, GGCoreFactory.getCallbackManager().getInitCallback());
    }

    /**
     * 初始化数据上报
     */
    private void initDataLog(String logUrl, Application application, String gameId, boolean debug) {
        // The game id gets a prefix for the log config; for example, game id 1001 becomes
        // "sdk_1001".
        GGLogEventConfig.Builder builder = new GGLogEventConfig.Builder();
        GGLogEventConfig config = builder.setBaseUrl(logUrl)
                .setContext(application)
                .setDebug(debug)
                .setGameId("sdk_" + gameId)
                .build();
        GGCoreFactory.getDataLog().init(config);
        InstallListenerUtil.isInstall();
    }

    /**
     * 获取服务端ApiConfig，校验通过后继续获取应用配置
     */
    private void initApiConfig(Activity activity, IGGInitCallback initCallback) {
        RequestFactory.getRequestProxy().getApiConfigReader().getApiConfig(new IRequestCallback<ServerConfig>() {
            @Override
            public void onSuccess(ServerConfig data) {
                // A server config that fails checkData is not stored, and the chain stops here
                // with ERR_InitFailed. Only a valid config leads to the app-config request.
                if (data.checkData()) {
                    GGCoreFactory.getSessionManager().setServerConfig(data);
                    getAppConfig(activity, initCallback);
                } else {
                    if (initCallback != null) {
                        initCallback.onFailed(GGResultCode.ERR_InitFailed, "初始化失败，请重新初始化");
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg, String desc) {
                if (initCallback != null) {
                    // The server's message is passed on unchanged, but the code is replaced by
                    // ERR_InitFailed and desc is dropped.
                    initCallback.onFailed(GGResultCode.ERR_InitFailed, msg);
                }
            }
        });
    }

    /**
     * 初始化配置参数
     * 后台填写的相关配置信息
     */
    private void getAppConfig(final Activity activity, final IGGInitCallback initCallback) {
        IMetaUtil metaUtil = GGCoreFactory.getMetaUtil();
        final GGAppConfig ggAppConfig = new GGAppConfig();
        ggAppConfig.setAppId(metaUtil.getAppId(activity));
        ggAppConfig.setGameId(metaUtil.getGameId(activity));
        //横竖屏
        int orientation = activity.getResources().getConfiguration().orientation;
        // Only a portrait configuration maps to fixed portrait. Landscape, undefined or any other
        // value maps to sensor landscape, which lets the landscape side flip with the device.
        if (orientation == Configuration.ORIENTATION_PORTRAIT)//竖屏
            ggAppConfig.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            //横屏
            ggAppConfig.setOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // The package name and MD5 fingerprint are sent along with the config. initAppConfig later
        // reads the feature flags and keys from this same ggAppConfig object.
        RequestFactory.getRequestProxy().getInitRequest().init(ggAppConfig, GGDataSupport.getPackageName(activity), GGDataSupport.getMD5Finger(activity), new IRequestCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                // initAppConfig runs first and calls onSuccess itself, so the game's onSuccess
                // runs before initDataLog configures the data log.
                initAppConfig(activity, ggAppConfig, initCallback);

                // The log URL comes from the server config stored in initApiConfig, which always
                // runs before this request.
                initDataLog(GGCoreFactory.getSessionManager().getServerConfig().getLogUrl(),
                        activity.getApplication(),
                        ggAppConfig.getGameId(),
                        GGCoreFactory.getSessionManager().getGameConfig().isDebug());
            }

            @Override
            public void onFailed(int code, String msg, String desc) {
                if (initCallback != null) {
                    initCallback.onFailed(GGResultCode.ERR_InitFailed, msg);
                }
                // The failure also goes to the SDK log with the request's own code, while the
                // callback receives ERR_InitFailed.
                GGCoreFactory.getDataLog().commitSDKLog("err_init", code, msg);
            }
        });
    }

    /**
     * Probes optional integrations in a fixed order, then publishes the results to the session
     * manager. The init flag is set only after every step, so hasInit stays false while this runs.
     */
    private void initAppConfig(final Activity activity, final GGAppConfig ggAppConfig, final IGGInitCallback initCallback) {
        GGGameConfig gameConfig = GGCoreFactory.getSessionManager().getGameConfig();
        // Guest login is always listed first. Google and then Facebook are appended when usable;
        // for example, both usable gives [TYPE_GUEST, TYPE_GOOGLE, TYPE_FACEBOOK].
        List<GGLoginType> loginType = new ArrayList<>();
        loginType.add(GGLoginType.TYPE_GUEST);
        // The supported pay platforms are reset to an empty list, and no step in this class adds
        // to it.
        GGCoreFactory.getSessionManager().setSupportPayPlatform(new ArrayList<GGPayType>());
        //Facebook数据统计
        if (!initFacebookAnalytics(activity, ggAppConfig)) return;
        //firebase数据统计
        if (!initFirebaseAnalytics(ggAppConfig)) return;
        //初始化Adjust
        if (!initAdjust(activity, ggAppConfig, initCallback, gameConfig.isDebug()))
            return;
        //初始化AF
        if (!initAF(activity, ggAppConfig, initCallback)) return;
        //UniAD
        if (!initUniAD(activity, ggAppConfig, initCallback)) return;
        //Google登录API
        if (!initGoogleSign(ggAppConfig, loginType, initCallback)) return;
        //Facebook登录API
        if (!initFacebookLogin(activity, ggAppConfig, loginType, initCallback)) return;
        //Google内购
        if (!initGoogleIAP(ggAppConfig)) return;
        //初始化HelpShift
        if (!initHelpShift(activity, ggAppConfig)) return;
        // Login types, app config and the init flag are stored before onSuccess, so the game can
        // read them from inside the callback.
        GGCoreFactory.getSessionManager().setSupportPlatform(loginType);
        //保存应用配置
        GGCoreFactory.getSessionManager().setAppConfig(ggAppConfig);
        //初始化完成标记
        GGCoreFactory.getSessionManager().setInit(true);
        //显示Debug提示
        showDebugTips(activity);
        if (initCallback != null) {
            initCallback.onSuccess();
        }
    }

    /**
     * Looks up the HelpShift core class by name. If it is absent, the flag is cleared and start-up
     * goes on without HelpShift. Otherwise HelpShift is initialized with the API key, domain and
     * app id from the app config.
     */
    private boolean initHelpShift(Activity activity, GGAppConfig ggAppConfig) {
        if (ggAppConfig.isUseHelpShift()) {
            Class<?> clazz = null;
            try {
                clazz = Class.forName("com.helpshift.Core");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            // Class.forName leaves clazz null on ClassNotFoundException. Clearing the flag records
            // the feature as off in the app config, which is later stored in the session manager.
            if (clazz == null) {
                logger.logE("HelpShift-SDK加载失败，请检查是否添加HelpShift-SDK依赖");
                ggAppConfig.setUseHelpShift(false);
                return true;
            }
            GGCoreFactory.getHelpShiftApi().init(activity
                    , ggAppConfig.getHelpShiftApiKey()
                    , ggAppConfig.getHelpShiftDomain()
                    , ggAppConfig.getHelpShiftAppID());
        }
        return true;
    }

    /**
     * Only checks that the billing library is present. When it is not, the IAP flag is cleared and
     * nothing else is set up here.
     */
    private boolean initGoogleIAP(GGAppConfig ggAppConfig) {
        if (ggAppConfig.isUseGoogleIAP()) {
            Class<?> clazz = null;
            try {
                clazz = Class.forName("com.android.billingclient.api.BillingClient");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (clazz == null) {
                logger.logE("谷歌内购-SDK加载失败，请检查是否添加谷歌内购-SDK依赖");
                ggAppConfig.setUseGoogleIAP(false);
            }
        }
        return true;
    }

    /**
     * A presence check only: a missing analytics class clears the Firebase flag, and nothing is
     * initialized here when the class is found.
     */
    private boolean initFirebaseAnalytics(GGAppConfig ggAppConfig) {
        if (ggAppConfig.isUseFirebase()) {
            Class<?> clazz = null;
            try {
                clazz = Class.forName("com.google.firebase.analytics.FirebaseAnalytics");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (clazz == null) {
                logger.logE("firebase-analytics-SDK加载失败，请检查是否添加firebase-analytics-SDK依赖");
                ggAppConfig.setUseFirebase(false);
            }
        }
        return true;
    }

    /**
     * After AppEventsLogger is found, the app's string resources facebook_app_id and
     * fb_login_protocol_scheme are compared with the app id from the config. The scheme must be
     * "fb" followed by that id; for example, id 12345 needs "fb12345".
     */
    private boolean initFacebookAnalytics(Activity activity, GGAppConfig ggAppConfig) {
        if (ggAppConfig.isUseFacebookAnalytics()) {
            Class<?> clazz = null;
            try {
                clazz = Class.forName("com.facebook.appevents.AppEventsLogger");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (clazz == null) {
                logger.logE("facebook-analytics-SDK加载失败，请检查是否添加facebook-analytics-SDK依赖");
                ggAppConfig.setUseFacebookAnalytics(false);
                return true;
            }
            String appId = ggAppConfig.getFacebookAppId();
            String fbAppId = ResourcesIDHelper.getString(activity, "facebook_app_id");
            String fbLoginProtocolScheme = ResourcesIDHelper.getString(activity, "fb_login_protocol_scheme");
            if (StringUtil.isTextEmpty(fbAppId)
                    || !fbAppId.equals(appId)
                    || StringUtil.isTextEmpty(fbLoginProtocolScheme)
                    || !fbLoginProtocolScheme.equals("fb" + appId)) {
                logger.logE("Facebook-login-SDK加载失败，请检查fb appid 配置");
                ggAppConfig.setUseFacebookLogin(false);
            }
        }
        return true;
    }

    /**
     * Facebook becomes a login type only if LoginManager is found and both resource strings match
     * the config's app id. For example, id 12345 needs facebook_app_id "12345" and scheme
     * "fb12345". Otherwise the login flag is cleared.
     */
    private boolean initFacebookLogin(Activity activity, GGAppConfig ggAppConfig, List<GGLoginType> loginType, IGGInitCallback initCallback) {
        if (ggAppConfig.isUseFacebookLogin()) {
            Class<?> clazz = null;
            try {
                clazz = Class.forName("com.facebook.login.LoginManager");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (clazz == null) {
                logger.logE("Facebook-login-SDK加载失败，请检查是否添加Facebook-login-SDK依赖");
                ggAppConfig.setUseFacebookLogin(false);
                return true;
            }
            String appId = ggAppConfig.getFacebookAppId();
            String fbAppId = ResourcesIDHelper.getString(activity, "facebook_app_id");
            String fbLoginProtocolScheme = ResourcesIDHelper.getString(activity, "fb_login_protocol_scheme");
            // Each empty check runs before the matching equals call, so the two resources are only
            // compared once they are known not to be empty.
            if (StringUtil.isTextEmpty(fbAppId)
                    || !fbAppId.equals(appId)
                    || StringUtil.isTextEmpty(fbLoginProtocolScheme)
                    || !fbLoginProtocolScheme.equals("fb" + appId)) {
                logger.logE("Facebook-login-SDK加载失败，请检查fb appid 配置");
                ggAppConfig.setUseFacebookLogin(false);
            } else {
                loginType.add(GGLoginType.TYPE_FACEBOOK);
            }
        }
        return true;
    }

    /**
     * Google login is added only when the sign-in class is present and a server client id is set.
     * A missing class or an empty client id clears the flag instead.
     */
    private boolean initGoogleSign(GGAppConfig ggAppConfig, List<GGLoginType> loginType, IGGInitCallback initCallback) {
        if (ggAppConfig.isUseGoogleSign()) {
            Class<?> clazz = null;
            try {
                clazz = Class.forName("com.google.android.gms.auth.api.signin.GoogleSignIn");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (clazz == null) {
                logger.logE("Google-auth-SDK加载失败，请检查是否添加Google-auth-SDK依赖");
                ggAppConfig.setUseGoogleSign(false);
                return true;
            }
            if (StringUtil.isTextEmpty(ggAppConfig.getGoogleServerClientId())) {
                logger.logE("Google-auth-SDK初始化参数失败，请检查开发者平台谷歌登录参数配置");
                ggAppConfig.setUseGoogleSign(false);
                return true;
            } else {
                loginType.add(GGLoginType.TYPE_GOOGLE);
            }
        }
        return true;
    }

    /**
     * When the Adjust class is present, Adjust is started with the app token and the debug
     * setting, resumed once right away, and tied to activity resume and pause through a lifecycle
     * listener.
     */
    private boolean initAdjust(Activity activity, GGAppConfig ggAppConfig, IGGInitCallback initCallback, boolean isDebug) {
        if (ggAppConfig.isUseAdjust()) {
            Class<?> clazz = null;
            try {
                clazz = Class.forName("com.adjust.sdk.Adjust");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (clazz == null) {
                logger.logE("Adjust-SDK加载失败，请检查是否添加Adjust-SDK依赖");
                ggAppConfig.setUseAdjust(false);
                return true;
            }
            AdjustUtil.getInstance().initAdjust(activity, ggAppConfig.getAdjustAppToken(), isDebug);
            AdjustUtil.getInstance().onResume();
            // Only resume and pause are forwarded to Adjust; the other lifecycle callbacks are
            // left empty.
            GGCoreFactory.getActivityManager().addActivityLifeListener(new ActivityLifeListener() {
                @Override
                public void onApplicationCreate(Application application) {

                }

                @Override
                public void onNewIntent(Activity activity, Intent intent) {

                }

                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

                }

                @Override
                public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

                }

                @Override
                public void onCreate(Activity activity) {

                }

                @Override
                public void onStart(Activity activity) {

                }

                @Override
                public void onResume(Activity activity) {
                    AdjustUtil.getInstance().onResume();
                }

                @Override
                public void onPause(Activity activity) {
                    AdjustUtil.getInstance().onPause();
                }

                @Override
                public void onStop(Activity activity) {

                }

                @Override
                public void onDestroy(Activity activity) {

                }

                @Override
                public void onRestart(Activity activity) {

                }
            });

        }
        return true;
    }

    /**
     * When AppsFlyerLib is present, AppsFlyer is started with the AF app key from the app config.
     * Otherwise its flag is cleared.
     */
    private boolean initAF(Activity activity, GGAppConfig ggAppConfig, IGGInitCallback initCallback) {
        if (ggAppConfig.isUseAF()) {
            Class<?> clazz = null;
            try {
                clazz = Class.forName("com.appsflyer.AppsFlyerLib");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (clazz == null) {
                logger.logE("AppsFlyer-SDK加载失败，请检查是否添加AppsFlyer-SDK依赖");
                ggAppConfig.setUseAF(false);
                return true;
            }
            AFUtil.getInstance().initAF(activity, ggAppConfig.getAFAppKey());
        }
        return true;
    }

    /**
     * Checks for GGAdClient in the ad module. When it is found, the whole app config is passed to
     * UniADUtil.
     */
    private boolean initUniAD(Activity activity, GGAppConfig ggAppConfig, IGGInitCallback initCallback) {
        if (ggAppConfig.isUseUniAD()) {
            Class<?> clazz = null;
            try {
                clazz = Class.forName("com.gg.sdk.uni.ad.GGAdClient");
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            if (clazz == null) {
                logger.logE("UniAD-SDK加载失败，请检查是否添加UniAD-SDK依赖");
                ggAppConfig.setUseUniAD(false);
                return true;
            }
            UniADUtil.getInstance().initUniAD(activity, ggAppConfig);
        }
        return true;
    }

    /**
     * In debug mode, shows a notice that cannot be cancelled and whose only button dismisses it.
     * Returns whether the notice was shown.
     */
    private boolean showDebugTips(Activity activity) {
        if (GGCoreFactory.getSessionManager().getGameConfig().isDebug()) {
            new TipsDialog.Builder(activity)
                    .setCancelable(false)
                    .setContent("当前GGSDK为Debug模式\n请在出正式包时改为生产模式")
                    .setPositiveButton("确定", new TipsDialog.OnPositiveClickListener() {
                        @Override
                        public void onPositiveClickListener(Dialog dialog) {
                            dialog.dismiss();
                        }
                    })
                    .build().show();
            return true;
        }
        return false;
    }
}
