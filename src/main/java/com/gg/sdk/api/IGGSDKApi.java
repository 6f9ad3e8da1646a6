package com.gg.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.gg.sdk.GGGameConfig;
import com.gg.sdk.GGLoginType;
import com.gg.sdk.GGUserInfo;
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

import java.util.List;
import java.util.Map;

/**
 * Public entry point for games. Results come back through the callback passed to each call. Pay
 * and confirmOrder also need setGameRole to have set a role with a non-empty role id.
 */
public interface IGGSDKApi extends ActivityLifeListener {

    /**
     * Must complete first. Login, bind, pay, confirmOrder and queryProducts fail with code 4 while
     * the session reports not initialised.
     */
    void init(Activity activity, GGGameConfig gameConfig, IGGInitCallback initCallback);

    void accountSetting(Activity activity, IGGAccountSettingCallback accountSettingCallback);

    /**
     * Binding needs a stored logged-in user, otherwise it fails with code 1000. Google and
     * Facebook also need their app config switches on, otherwise it fails with code 9.
     */
    void bindAccount(Activity activity, GGLoginType loginType, IGGAccountSettingCallback accountSettingCallback);

    void login(Activity activity, GGLoginType loginType, IGGLoginCallback loginCallback);

    /**
     * Change-account mode is accepted only for Google and Facebook. Other login types fail with
     * code 9.
     */
    void switchAccount(Activity activity, GGLoginType loginType, IGGLoginCallback loginCallback);

    void silentLogin(Activity activity, IGGLoginCallback loginCallback);

    void logout(Activity activity, IGGLogoutCallback logoutCallback);

    /**
     * Returns directly, unlike the other account calls, which answer through callbacks.
     */
    GGUserInfo currentUserInfo(Activity activity);

    void getFBFriends(Activity activity, IGGGetFBFriendsCallback callback);

    /**
     * An empty user name or password fails with code 9 before any login request starts.
     */
    void testAccountLogin(Activity activity, String userName, String password, IGGLoginCallback loginCallback);

    /**
     * 设置用户选择游戏服务器或角色的信息
     * @param activity 当前上下文
     * @param gameRoleInfo 要设置的服务器或角色信息
     */
    void setGameRole(Activity activity, GGGameRoleInfo gameRoleInfo);

    /**
     * 上报事件
     * @param activity 当前上下文
     * @param eventName 事件名称
     * @param eventId 事件ID
     * @param props 额外参数
     */
    void addEvent(Activity activity, String eventName, String eventId, Map<String, String> props, Map<String, String> paramsMapper);

    /**
     * 上报发起支付事件
     * @param activity 当前上下文
     * @param productType 要购买的商品类型
     * @param productId 要购买的商品ID
     * @param price 要购买商品的单价
     * @param currencyType 货币类型
     * @param roleName 游戏中角色的名字
     * @param ext 额外参数
     * @param paramsMapper  参数mapper
     */
    void addPurchaseEvent(Activity activity, String productType, String productId, double price, String currencyType, String roleName, Map<String,String> ext, Map<String,String> paramsMapper);

    /**
     * 支付
     * @param activity 当前上下文
     * @param payment 支付订单信息
     * @param payCallback 支付结果
     */
    void pay(Activity activity, GGPayment payment, IGGPayCallback payCallback);

    /**
     * 补单，用于补发漏单的商品
     * @param activity 当前上下文
     */
    void confirmOrder(Activity activity, IGGPayCallback payCallback);

    /**
     * 设置语言环境
     */
    void setLanguage(Activity activity, String language);

    /**
     * 查询商品信息
     * @param activity 当前上下文
     * @param productIds 要查询的商品ID列表
     * @param queryProductsCallback 查询回调
     */
    void queryProducts(Activity activity, List<String> productIds, IGGQueryProductsCallback queryProductsCallback);

    /**
     * 显示一个banner广告
     * @param activity 当前上下文
     * @param parentView 要添加广告的父布局
     * @param adType 广告样式配置类型
     * @param iggAdCallback 广告回调
     */
    IGGUniADView showBannerAD(Activity activity, ViewGroup parentView, GGUniAdType adType, GGUniAdBannerType bannerType, IGGUniADCallback iggAdCallback);

    /**
     * 显示一个插屏广告
     * @param activity 当前上下文
     * @param adType 广告样式配置类型
     * @param adCallback 广告回调
     */
    void showInterstitialAD(Activity activity, GGUniAdType adType, IGGUniADCallback adCallback);

    /**
     * 显示一个激励广告
     * @param activity 当前上下文
     * @param adType 广告样式配置类型
     * @param adCallback 广告回调
     */
    void showRewardedAD(Activity activity, GGUniAdType adType, IGGUniADCallback adCallback);

    /**
     * 显示客服常见问题页面
     * @param activity 当前上下文
     */
    void showHelpShiftFAQs(Activity activity);

    /**
     * Takes no Activity, unlike showHelpShiftFAQs.
     */
    void loginHelpShift(String userId, String userName, String email);

    String getDeviceModel(Context context);
    String getDeviceBrand(Context context);
    String getDeviceType(Context context);
    String getOsType(Context context);
    String getOsVersion(Context context);
    String getMacAddress(Context context);
    String getImei(Context context);
    String getAndroidId(Context context);
    String getOAID(Context context);
    String getAFID(Context context);
    String getAppId(Context context);
    String getGameId(Context context);
    String getSimSerialNumber(Context context);
    String getLanguage(Context context);
    String getChannelId(Context context);
    String getPackageName(Context context);
    String getMemory(Context context);
    String getADID(Context context);
    /**
     * Asynchronous, unlike the getters above: the value arrives through the callback.
     */
    void getGoogleADID(Context context, IGGGoogleAIDCallback callback);
    String getGGSDKVersion(Context context);
}
