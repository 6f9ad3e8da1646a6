/*
 * Runs Facebook login and logs Facebook app events. login creates a single CallbackManager on
 * first use and registers this object to receive the login result. It then logs out any previous
 * session, adds this object as an activity life listener and starts login with permissions chosen
 * from the app config. Activity results are forwarded to the CallbackManager, which calls
 * onSuccess, onCancel or onError. Each of these reports to the stored FBLoginCallback and removes
 * the listener. The static event methods copy string params into a Bundle, turning null values
 * into empty strings.
 */
package com.gg.sdk.third.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.GGResultCode;
import com.gg.sdk.api.BaseActivityLifeListener;

import java.util.Arrays;
import java.util.Map;

public class FBUtil extends BaseActivityLifeListener implements FacebookCallback<LoginResult> {

    /**
     * Created on the first login and then reused, so registerCallback runs only once for this
     * object.
     */
    private CallbackManager callbackManager;
    /**
     * Holds only the latest caller's callback; a new login replaces the previous one before any
     * earlier result arrives.
     */
    private FBLoginCallback fbLoginCallback;

    private static FBUtil mInstance;

    public static FBUtil getInstance() {
        if (mInstance == null) {
            synchronized (FBUtil.class) {
                if (mInstance == null) {
                    mInstance = new FBUtil();
                }
            }
        }
        return mInstance;
    }

    public FBUtil() {
    }

    /**
     * FB平台授权
     */
    public void login(Activity activity, FBLoginCallback fbLoginCallback) {
        //如果没有CallbackManager，则创建新的CallBack，并将FB的回调，方法转给自己实现
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, this);
        }
        this.fbLoginCallback = fbLoginCallback;
        //退出登录
        LoginManager.getInstance().logOut();
        //增加生命周期监听，处理callbackManager回调
        GGCoreFactory.getActivityManager().addActivityLifeListener(this);
        // The user_friends permission is requested only when the app config enables fetching
        // friends; otherwise only profile and email are asked for.
        if (GGCoreFactory.getSessionManager().getAppConfig().isGetFBFriends()) {
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email", "user_friends"));
        } else {
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
        }
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        if (fbLoginCallback != null) {
            // Only the access token string is passed on, not the granted permissions.
            fbLoginCallback.onFBLoginSuccess(loginResult.getAccessToken().getToken());
        }
        // The listener is removed once a result arrives, so later activity results are no longer
        // forwarded to callbackManager.
        GGCoreFactory.getActivityManager().removeActivityListener(this);
    }

    @Override
    public void onCancel() {
        if (fbLoginCallback != null) {
            fbLoginCallback.onFBLoginFailed(GGResultCode.ERR_Cancel, "cancel facebook auth");
        }
        GGCoreFactory.getActivityManager().removeActivityListener(this);
    }

    @Override
    public void onError(FacebookException error) {
        if (fbLoginCallback != null) {
            fbLoginCallback.onFBLoginFailed(GGResultCode.ERR_LoginFacebook, error.getMessage());
        }
        GGCoreFactory.getActivityManager().removeActivityListener(this);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // callbackManager is non-null here because login creates it before adding this listener.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 记录FB事件
     */
    public static void logFacebookEvent(Activity activity, String eventName, Map<String, String> params) {
        AppEventsLogger appEventsLogger = AppEventsLogger.newLogger(activity);
        if (params == null) {
            appEventsLogger.logEvent(eventName);
        } else {
            Bundle bundle = new Bundle();
            for (String key : params.keySet()) {
                String value = params.get(key);
                // A null value is stored as an empty string, so every key in params is still sent
                // with the event.
                bundle.putString(key, value == null ? "" : value);
            }
            appEventsLogger.logEvent(eventName, bundle);
        }
    }

    /**
     * 记录FB收入事件
     */
    public static void logFacebookRevenue(Activity activity, String eventName, double revenue, String currency, String contentId,
                                          Map<String, String> params) {
        AppEventsLogger appEventsLogger = AppEventsLogger.newLogger(activity);
        Bundle bundle = new Bundle();
        // These keys are written before params is copied, so a params entry with the same key
        // replaces them.
        bundle.putString("fb_currency", currency);
        bundle.putString("fb_content_id", contentId);
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                bundle.putString(key, value == null ? "" : value);
            }
        }
        // The revenue is passed as the event's numeric value, separate from the parameters in the
        // bundle.
        appEventsLogger.logEvent(eventName, revenue, bundle);
    }

    /**
     * Receives the login outcome: success carries the Facebook access token, and failure carries a
     * GGResultCode value such as ERR_Cancel or ERR_LoginFacebook with a message.
     */
    public interface FBLoginCallback {
        void onFBLoginSuccess(String fbToken);

        void onFBLoginFailed(int resultCode, String message);
    }
}
