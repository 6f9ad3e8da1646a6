/*
 * Callback through which SDK results reach the Unity side: init, login, logout, pay, product query
 * and Facebook friends each have a success method and a failure method, with failures carrying an
 * int code and a message. Separate methods report account-setting errors, binding, switching and a
 * Google AID value.
 */
package com.gg.sdk.unity;

import com.gg.sdk.bean.GGFBFriends;
import com.gg.sdk.bean.GGProduct;

public interface IGGUnityCallback {
    
    void onInitSuccess();
    
    void onInitFailed(int code, String message);

    /**
     * Login data arrives as a single String rather than as a GGUnityUserInfo object.
     */
    void onLoginSuccess(String data);

    void onLoginFailed(int code, String message);
    
    void onLogoutSuccess();

    void onLogoutFailed(int code, String message);
    
    void onPaySuccess();
    
    void onPayFailed(int code, String message);
    
    void onQueryProductsSuccess(GGProduct[] products);
    
    void onQueryProductsFailed(int code, String message);
    
    void onAccountSettingFailed(int code, String message);
    
    void onBindAccount(int type);
    
    void onSwitchAccount(String account);

    void onGoogleAIDCallback(String aid);
    
    void onGetFBFriendsSuccess(GGFBFriends[] friends);
    
    void onGetFBFriendsFailed(int code, String message);
}
