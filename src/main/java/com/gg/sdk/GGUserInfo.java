/*
 * Mutable holder of the signed-in user's access token, open id, login type, bound login types,
 * first-login flag and Google and Facebook details. Every field starts as null or false, and each
 * getter returns exactly what its setter last stored, with no checks or conversion.
 */
package com.gg.sdk;

import java.util.List;

/**
 * The logged-in user as a game sees it, built by UserInfo.getGGUserInfo.
 */
public class GGUserInfo {
    private String accessToken;
    private String openId;
    private GGLoginType loginType;
    /**
     * The setter keeps the caller's list itself rather than a copy. Later changes to that list
     * show through getBindLoginTypes, and a null list is stored as given.
     */
    private List<GGLoginType> bindLoginTypes;
    /**
     * Stays false until setFirstLogin(true) is called, because nothing else in this class writes
     * it.
     */
    private boolean firstLogin;
    private String googleAccount;
    private String googleAvatar;
    private String googleEmail;
    private String facebookAccount;

    public GGUserInfo() {
    }

    /**
     * The token is returned exactly as stored; nothing here checks, trims or expires it.
     */
    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public GGLoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(GGLoginType loginType) {
        this.loginType = loginType;
    }

    public List<GGLoginType> getBindLoginTypes() {
        return bindLoginTypes;
    }

    public void setBindLoginTypes(List<GGLoginType> bindLoginTypes) {
        this.bindLoginTypes = bindLoginTypes;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public String getGoogleAccount() {
        return googleAccount;
    }

    public void setGoogleAccount(String googleAccount) {
        this.googleAccount = googleAccount;
    }

    public String getGoogleAvatar() {
        return googleAvatar;
    }

    public void setGoogleAvatar(String googleAvatar) {
        this.googleAvatar = googleAvatar;
    }

    public String getGoogleEmail() {
        return googleEmail;
    }

    public void setGoogleEmail(String googleEmail) {
        this.googleEmail = googleEmail;
    }

    public String getFacebookAccount() {
        return facebookAccount;
    }

    public void setFacebookAccount(String facebookAccount) {
        this.facebookAccount = facebookAccount;
    }
}
