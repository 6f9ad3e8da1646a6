/*
 * Gives the game a single entry point to the SDK. Each public method passes its arguments
 * unchanged to one IGGSDKApi delegate and returns that delegate's result where there is one. The
 * delegate is obtained from GGSDKApiFactory when the instance is built, and the instance is kept
 * in a static field, so all callers share the same delegate. The methods cover Activity lifecycle
 * forwarding, init and account flows, payments, analytics events, ads, help FAQs, and app or
 * device identity queries. Any required call order and the real behaviour are left to the
 * delegate; this class adds no checks or state of its own.
 */
package com.gg.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.gg.sdk.api.IGGSDKApi;
import com.gg.sdk.bean.GGGameRoleInfo;
import com.gg.sdk.bean.GGPayment;
import com.gg.sdk.callback.IGGAccountSettingCallback;
import com.gg.sdk.callback.IGGGetFBFriendsCallback;
import com.gg.sdk.callback.IGGGoogleAIDCallback;
import com.gg.sdk.callback.IGGInitCallback;
import com.gg.sdk.callback.IGGLoginCallback;
import com.gg.sdk.callback.IGGLogoutCallback;
import com.gg.sdk.callback.IGGPayCallback;
import com.gg.sdk.callback.IGGQueryProductsCallback;
import com.gg.sdk.callback.IGGUniADCallback;
import com.gg.sdk.enu.GGUniAdBannerType;
import com.gg.sdk.enu.GGUniAdType;
import com.gg.sdk.enu.IGGUniADView;
import com.gg.sdk.util.GGSDKApiFactory;

import java.util.List;
import java.util.Map;

public class GGGameClient implements IGGSDKApi {

    /**
     * Null until the first getInstance call, then set once and never replaced by this class.
     */
    private static GGGameClient mInstance;

    /**
     * Receives every call this class handles; it is assigned only in the constructor, so a null
     * from the factory would make each later call throw NullPointerException.
     */
    private IGGSDKApi ggSdkApi;

    /**
     * Private so that instances come only from getInstance, which means the factory is asked for a
     * delegate at most once per created client.
     */
    private GGGameClient() {
        this.ggSdkApi = GGSDKApiFactory.getSDKApi();
    }

    /**
     * Builds the client only when none exists yet and otherwise returns the stored one, so
     * repeated calls hand back the same object and the same delegate.
     */
    public static GGGameClient getInstance() {
        if (mInstance == null) {
            mInstance = new GGGameClient();
        }
        return mInstance;
    }

    /**
     * The lifecycle hooks from here to onRequestPermissionsResult forward the host Application or
     * Activity as given. The host must call each one from its matching Android callback, because
     * nothing in this class registers for lifecycle events itself.
     */
    @Override
    public void onApplicationCreate(Application application) {
        ggSdkApi.onApplicationCreate(application);
    }

    @Override
    public void onCreate(Activity activity) {
        ggSdkApi.onCreate(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ggSdkApi.onNewIntent(activity, intent);
    }

    /**
     * requestCode, resultCode and intent are forwarded untouched, and no request code is filtered
     * here, so every activity result the host passes in reaches the delegate.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode,
            Intent intent) {
        ggSdkApi.onActivityResult(activity, requestCode, resultCode, intent);
    }

    @Override
    public void onStart(Activity activity) {
        ggSdkApi.onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        ggSdkApi.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        ggSdkApi.onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        ggSdkApi.onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        ggSdkApi.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        ggSdkApi.onDestroy(activity);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode,
            String[] permissions, int[] grantResults) {
        ggSdkApi.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * Takes the config produced by GGGameConfig.Builder. This class does not enforce that init
     * runs before the other calls.
     */
    @Override
    public void init(Activity activity, GGGameConfig ggGameConfig, IGGInitCallback callback) {
        ggSdkApi.init(activity, ggGameConfig, callback);
    }

    @Override
    public void silentLogin(Activity activity, IGGLoginCallback callback) {
        ggSdkApi.silentLogin(activity, callback);
    }

    @Override
    public void login(Activity activity, GGLoginType loginType, IGGLoginCallback callback) {
        ggSdkApi.login(activity, loginType, callback);
    }

    /**
     * username and password go to the delegate exactly as received, with no null or empty check at
     * this level.
     */
    @Override
    public void testAccountLogin(Activity activity, String username, String password,
            IGGLoginCallback callback) {
        ggSdkApi.testAccountLogin(activity, username, password, callback);
    }

    @Override
    public void bindAccount(Activity activity, GGLoginType loginType,
            IGGAccountSettingCallback callback) {
        ggSdkApi.bindAccount(activity, loginType, callback);
    }

    @Override
    public void switchAccount(Activity activity, GGLoginType loginType,
            IGGLoginCallback callback) {
        ggSdkApi.switchAccount(activity, loginType, callback);
    }

    @Override
    public void logout(Activity activity, IGGLogoutCallback callback) {
        ggSdkApi.logout(activity, callback);
    }

    @Override
    public void accountSetting(Activity activity, IGGAccountSettingCallback callback) {
        ggSdkApi.accountSetting(activity, callback);
    }

    @Override
    public void setGameRole(Activity activity, GGGameRoleInfo gameRoleInfo) {
        ggSdkApi.setGameRole(activity, gameRoleInfo);
    }

    /**
     * Returns whatever the delegate returns, null included, and nothing is cached here, so each
     * call asks the delegate again.
     */
    @Override
    public GGUserInfo currentUserInfo(Activity activity) {
        return ggSdkApi.currentUserInfo(activity);
    }

    @Override
    public void pay(Activity activity, GGPayment ggPayment, IGGPayCallback callback) {
        ggSdkApi.pay(activity, ggPayment, callback);
    }

    @Override
    public void confirmOrder(Activity activity, IGGPayCallback callback) {
        ggSdkApi.confirmOrder(activity, callback);
    }

    /**
     * The productIds list is passed by reference without being copied here, so changes the caller
     * makes to it later are visible to the delegate.
     */
    @Override
    public void queryProducts(Activity activity, List<String> productIds,
            IGGQueryProductsCallback callback) {
        ggSdkApi.queryProducts(activity, productIds, callback);
    }

    @Override
    public void getFBFriends(Activity activity, IGGGetFBFriendsCallback callback) {
        ggSdkApi.getFBFriends(activity, callback);
    }

    @Override
    public void setLanguage(Activity activity, String language) {
        ggSdkApi.setLanguage(activity, language);
    }

    @Override
    public void addEvent(Activity activity, String eventType, String eventName,
            Map<String, String> customParams, Map<String, String> thirdPartySDKParams) {
        ggSdkApi.addEvent(activity, eventType, eventName, customParams, thirdPartySDKParams);
    }

    /**
     * payment, currencyType and purchaseNo are forwarded exactly as given, with no rounding, range
     * check or validation in this class.
     */
    @Override
    public void addPurchaseEvent(Activity activity, String purchaseType, String eventName,
            double payment, String currencyType, String purchaseNo,
            Map<String, String> customParams, Map<String, String> thirdPartySDKParams) {
        ggSdkApi.addPurchaseEvent(activity, purchaseType, eventName, payment, currencyType,
                purchaseNo, customParams, thirdPartySDKParams);
    }

    /**
     * This is the only ad method that returns a value: the delegate's IGGUniADView goes back to
     * the caller. The interstitial and rewarded calls return nothing.
     */
    @Override
    public IGGUniADView showBannerAD(Activity activity, ViewGroup adContainer,
            GGUniAdType adType, GGUniAdBannerType bannerType, IGGUniADCallback callback) {
        return ggSdkApi.showBannerAD(activity, adContainer, adType, bannerType, callback);
    }

    @Override
    public void showInterstitialAD(Activity activity, GGUniAdType adType,
            IGGUniADCallback callback) {
        ggSdkApi.showInterstitialAD(activity, adType, callback);
    }

    @Override
    public void showRewardedAD(Activity activity, GGUniAdType adType,
            IGGUniADCallback callback) {
        ggSdkApi.showRewardedAD(activity, adType, callback);
    }

    /**
     * Unlike most methods, this one takes no Activity or Context. The final on userName only
     * prevents reassignment inside this method and changes nothing for the delegate.
     */
    @Override
    public void loginHelpShift(String userId, final String userName, String email) {
        ggSdkApi.loginHelpShift(userId, userName, email);
    }

    @Override
    public void showHelpShiftFAQs(Activity activity) {
        ggSdkApi.showHelpShiftFAQs(activity);
    }

    /**
     * The getters from here to getAFID return the delegate's string for the given Context
     * directly. Nothing is cached, so each call reaches the delegate again.
     */
    @Override
    public String getAppId(Context context) {
        return ggSdkApi.getAppId(context);
    }

    @Override
    public String getGameId(Context context) {
        return ggSdkApi.getGameId(context);
    }

    @Override
    public String getPackageName(Context context) {
        return ggSdkApi.getPackageName(context);
    }

    @Override
    public String getChannelId(Context context) {
        return ggSdkApi.getChannelId(context);
    }

    @Override
    public String getLanguage(Context context) {
        return ggSdkApi.getLanguage(context);
    }

    @Override
    public String getOsType(Context context) {
        return ggSdkApi.getOsType(context);
    }

    @Override
    public String getOsVersion(Context context) {
        return ggSdkApi.getOsVersion(context);
    }

    @Override
    public String getGGSDKVersion(Context context) {
        return ggSdkApi.getGGSDKVersion(context);
    }

    @Override
    public String getDeviceType(Context context) {
        return ggSdkApi.getDeviceType(context);
    }

    @Override
    public String getDeviceBrand(Context context) {
        return ggSdkApi.getDeviceBrand(context);
    }

    @Override
    public String getDeviceModel(Context context) {
        return ggSdkApi.getDeviceModel(context);
    }

    @Override
    public String getAndroidId(Context context) {
        return ggSdkApi.getAndroidId(context);
    }

    @Override
    public String getImei(Context context) {
        return ggSdkApi.getImei(context);
    }

    @Override
    public String getOAID(Context context) {
        return ggSdkApi.getOAID(context);
    }

    @Override
    public String getADID(Context context) {
        return ggSdkApi.getADID(context);
    }

    @Override
    public String getSimSerialNumber(Context context) {
        return ggSdkApi.getSimSerialNumber(context);
    }

    @Override
    public String getMacAddress(Context context) {
        return ggSdkApi.getMacAddress(context);
    }

    @Override
    public String getMemory(Context context) {
        return ggSdkApi.getMemory(context);
    }

    @Override
    public String getAFID(Context context) {
        return ggSdkApi.getAFID(context);
    }

    /**
     * Unlike the getters above, this returns nothing. Any result comes only through the callback
     * handed to the delegate.
     */
    @Override
    public void getGoogleADID(Context context, IGGGoogleAIDCallback callback) {
        ggSdkApi.getGoogleADID(context, callback);
    }
}
