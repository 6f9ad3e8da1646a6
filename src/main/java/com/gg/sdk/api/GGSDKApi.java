/*
 * Public SDK facade that forwards game-facing calls to core managers from GGCoreFactory, to login,
 * pay and account helpers from GGSDKApiFactory, or to the ad, language and device-data utilities.
 * Login, bind, pay and account-setting calls first store the caller's callback in the shared
 * callback manager and then start the flow, because those helper methods take no callback
 * argument. The device and app info getters wrap GGDataSupport and turn any exception into null.
 * The lifecycle hooks pass their arguments unchanged to the activity manager.
 */
package com.gg.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.GGGameConfig;
import com.gg.sdk.GGLoginType;
import com.gg.sdk.GGUserInfo;
import com.gg.sdk.bean.GGGameRoleInfo;
import com.gg.sdk.bean.GGPayment;
import com.gg.sdk.bean.UserInfo;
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
import com.gg.sdk.third.uniad.UniADUtil;
import com.gg.sdk.util.GGSDKApiFactory;
import com.gg.sdk.util.LanguageUtil;
import com.gg.sdk.utils.GGDataSupport;

import java.util.List;
import java.util.Map;

/**
 * GG SDK对外接口类
 */
public class GGSDKApi implements IGGSDKApi {
	
	@Override
	public void init(Activity activity, GGGameConfig config, IGGInitCallback callback) {
		// The language helper is initialized with the application context before core
		// initialization is started.
		LanguageUtil.getInstance().init(activity.getApplicationContext());
		GGCoreFactory.getCoreApi().init(activity, config, callback);
	}

	@Override
	public void silentLogin(Activity activity, IGGLoginCallback callback) {
		// The callback is stored before autoLogin runs because autoLogin takes only the activity
		// and reports through the callback manager.
		GGCoreFactory.getCallbackManager().setLoginCallback(callback);
		GGSDKApiFactory.getLoginApi().autoLogin(activity);
	}

	@Override
	public void login(Activity activity, GGLoginType type, IGGLoginCallback callback) {
		GGCoreFactory.getCallbackManager().setLoginCallback(callback);
		// The third argument 0 selects a normal login; switchAccount makes the same call with 1.
		GGSDKApiFactory.getLoginApi().login(activity, type, 0);
	}

	@Override
	public void testAccountLogin(Activity activity, String username, String password, IGGLoginCallback callback) {
		GGCoreFactory.getCallbackManager().setLoginCallback(callback);
		// Username and password go straight to the login API, and the result comes back through
		// the callback stored just above.
		GGSDKApiFactory.getLoginApi().testAccountLogin(activity, username, password);
	}

	@Override
	public void bindAccount(Activity activity, GGLoginType type, IGGAccountSettingCallback callback) {
		GGCoreFactory.getCallbackManager().setAccountSettingCallback(callback);
		// Binding reports through the account-setting callback, not the login callback, so a
		// pending login callback is left as it is.
		GGSDKApiFactory.getLoginApi().bind(activity, type);
	}

	@Override
	public void switchAccount(Activity activity, GGLoginType type, IGGLoginCallback callback) {
		GGCoreFactory.getCallbackManager().setLoginCallback(callback);
		// This is the same login call as login(), but with 1 as the third argument to mark an
		// account switch.
		GGSDKApiFactory.getLoginApi().login(activity, type, 1);
	}

	@Override
	public void logout(Activity activity, IGGLogoutCallback callback) {
		// Logout hands its callback directly to the core API instead of storing it in the callback
		// manager.
		GGCoreFactory.getCoreApi().logout(activity, callback);
	}

	@Override
	public void accountSetting(Activity activity, IGGAccountSettingCallback callback) {
		GGCoreFactory.getCallbackManager().setAccountSettingCallback(callback);
		// The callback must be stored first: AccountSetting reads it back from the callback
		// manager to report an uninitialized SDK or a missing login.
		GGSDKApiFactory.getAccountSetting().accountSetting(activity);
	}

	@Override
	public void setGameRole(Activity activity, GGGameRoleInfo gameRoleInfo) {
		// The role is saved in the session before confirmOrder runs, so the confirmation sees the
		// new role.
		GGCoreFactory.getSessionManager().setGameRoleInfo(gameRoleInfo);
		// The callback is null here, so confirmOrder hands null to setPayCallback before it
		// confirms orders.
		confirmOrder(activity, null);
	}

	@Override
	public GGUserInfo currentUserInfo(Activity activity) {
		// The result is null when there is no session manager or no logged-in user; otherwise it
		// is the user's GGUserInfo view.
		if (GGCoreFactory.getSessionManager() == null) {
			return null;
		}
		UserInfo userInfo = GGCoreFactory.getSessionManager().getUserInfo();
		if (userInfo == null) {
			return null;
		}
		return userInfo.getGGUserInfo();
	}

	@Override
	public void pay(Activity activity, GGPayment payment, IGGPayCallback callback) {
		// The payment flow reports through the stored pay callback, because the pay API receives
		// only the activity and the payment.
		GGCoreFactory.getCallbackManager().setPayCallback(callback);
		GGSDKApiFactory.getPayApi().pay(activity, payment);
	}

	@Override
	public void confirmOrder(Activity activity, IGGPayCallback callback) {
		GGCoreFactory.getCallbackManager().setPayCallback(callback);
		GGSDKApiFactory.getPayApi().confirmOrder(activity);
	}

	@Override
	public void queryProducts(Activity activity, List<String> productIds, IGGQueryProductsCallback callback) {
		// Unlike pay, the product query passes its callback straight through and leaves the
		// callback manager untouched.
		GGSDKApiFactory.getPayApi().queryProducts(activity, productIds, callback);
	}

	@Override
	public void getFBFriends(Activity activity, IGGGetFBFriendsCallback callback) {
		GGCoreFactory.getCoreApi().getFBFriends(activity, callback);
	}

	@Override
	public void setLanguage(Activity activity, String languageTag) {
		// Before SDK init completes, a language change is dropped silently and nothing reports it
		// to the caller.
		if (!GGCoreFactory.getSessionManager().hasInit()){
			return;
		}
		LanguageUtil.getInstance().setLanguage(languageTag);
	}

	@Override
	public void addEvent(Activity activity, String eventType, String eventName, Map<String, String> customParams, Map<String, String> thirdPartySDKParams) {
		// Event type, name and both parameter maps are forwarded unchanged to the third-party
		// event handler.
		GGCoreFactory.getThirdEvent().addEvent(activity, eventType, eventName, customParams, thirdPartySDKParams);
	}

	@Override
	public void addPurchaseEvent(Activity activity, String eventType, String eventName, double amount, String currencyCode, String orderId, Map<String, String> customParams, Map<String, String> thirdPartySDKParams) {
		GGCoreFactory.getThirdEvent().addPurchaseEvent(activity, eventType, eventName, amount, currencyCode, orderId, customParams, thirdPartySDKParams);
	}

	/************************广告模块开始******************************/
	/**
	 * 展示banner广告
	 */
	@Override
	public IGGUniADView showBannerAD(Activity activity, ViewGroup parentView, GGUniAdType adType, GGUniAdBannerType bannerType, IGGUniADCallback uniADCallback) {
		// The returned view handle comes from UniADUtil; the other two ad calls return nothing and
		// report only through the callback.
		return UniADUtil.getInstance().showBanner(activity, parentView, adType, bannerType, uniADCallback);
	}

	/**
	 * 展示插屏广告
	 */
	@Override
	public void showInterstitialAD(Activity activity, GGUniAdType adProviderName, IGGUniADCallback uniADCallback) {
		UniADUtil.getInstance().showInterstitial(activity, adProviderName, uniADCallback);
	}

	/**
	 * 展示激励视频广告
	 */
	@Override
	public void showRewardedAD(Activity activity, GGUniAdType adProviderName, IGGUniADCallback uniADCallback) {
		UniADUtil.getInstance().showRewarded(activity, adProviderName, uniADCallback);
	}

	/************************广告模块结束******************************/

	@Override
	public void loginHelpShift(String userId, String userName, String email) {
		GGCoreFactory.getHelpShiftApi().login(userId, userName, email);
	}

	@Override
	public void showHelpShiftFAQs(Activity activity) {
		GGCoreFactory.getHelpShiftApi().showFAQs(activity);
	}

	@Override
	public String getAppId(Context context) {
		// Every info getter from here to getAFID has this shape: any exception from GGDataSupport
		// yields null, so callers must handle a null result.
		try {
			return GGDataSupport.getAppId(context);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getGameId(Context context) {
		try {
			return GGDataSupport.getGameId(context);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getPackageName(Context context) {
		try {
			return GGDataSupport.getPackageName(context);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getChannelId(Context context) {
		try {
			return GGDataSupport.getChannelId(context);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getLanguage(Context context) {
		try {
			return GGDataSupport.getLanguage(context);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getOsType(Context context) {
		try {
			// The context argument is not used here; OS type, OS version, brand, model, OAID, ADID
			// and MAC address all come from calls that take no context.
			return GGDataSupport.getOsType();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getOsVersion(Context context) {
		try {
			return GGDataSupport.getOsVersion();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getGGSDKVersion(Context context) {
		try {
			return GGDataSupport.getSdkVersion(context);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getDeviceType(Context context) {
		try {
			return GGDataSupport.getDeviceType(context);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getDeviceBrand(Context context) {
		try {
			return GGDataSupport.getDeviceBrand();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getDeviceModel(Context context) {
		try {
			return GGDataSupport.getDeviceModel();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getAndroidId(Context context) {
		try {
			return GGDataSupport.getAndroidId(context);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getImei(Context context) {
		try {
			return GGDataSupport.getImei(context);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getOAID(Context context) {
		try {
			return GGDataSupport.getOaid();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getADID(Context context) {
		try {
			return GGDataSupport.getADID();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getSimSerialNumber(Context context) {
		try {
			return GGDataSupport.getSimSerialNumber(context);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getMacAddress(Context context) {
		try {
			return GGDataSupport.getMacAddr();
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getMemory(Context context) {
		try {
			return GGDataSupport.getRAM(context);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public String getAFID(Context context) {
		try {
			return GGDataSupport.getAFID(context);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void onApplicationCreate(Application application) {
		// All lifecycle hooks from here down forward their arguments unchanged to the activity
		// manager.
		GGCoreFactory.getActivityManager().onApplicationCreate(application);
	}

	@Override
	public void onCreate(Activity activity) {
		GGCoreFactory.getActivityManager().onCreate(activity);
	}

	@Override
	public void onNewIntent(Activity activity, Intent intent) {
		GGCoreFactory.getActivityManager().onNewIntent(activity, intent);
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		GGCoreFactory.getActivityManager().onActivityResult(activity, requestCode, resultCode, data);
	}

	@Override
	public void onStart(Activity activity) {
		GGCoreFactory.getActivityManager().onStart(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		GGCoreFactory.getActivityManager().onRestart(activity);
	}

	@Override
	public void onResume(Activity activity) {
		GGCoreFactory.getActivityManager().onResume(activity);
	}

	@Override
	public void onPause(Activity activity) {
		GGCoreFactory.getActivityManager().onPause(activity);
	}

	@Override
	public void onStop(Activity activity) {
		GGCoreFactory.getActivityManager().onStop(activity);
	}

	@Override
	public void onDestroy(Activity activity) {
		GGCoreFactory.getActivityManager().onDestroy(activity);
	}

	@Override
	public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
		GGCoreFactory.getActivityManager().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
	}

	@Override
	public void getGoogleADID(Context context, IGGGoogleAIDCallback callback) {
		// The Google ad id arrives through GGDataSupport's own callback interface and is relayed
		// to the caller's callback.
		GGDataSupport.getGoogleAId(context, new GGDataSupport.OnGoogleAdIdCallback() {
			@Override
			public void onGoogleAdIdCallback(String id) {
				// A null caller callback is allowed; the lookup still runs, but its id is
				// discarded.
				if (callback != null) {
					callback.onGoogleAIDCallback(id);
				}
			}
		});
	}
}
