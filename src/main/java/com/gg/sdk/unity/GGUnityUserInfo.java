/*
 * A mutable holder for one user's login result: access token, open ID, whether this is the first
 * login, the current login type, the login types bound to the account, and Google and Facebook
 * account details. The constructor sets every value, and each can be replaced through its setter;
 * nothing is validated.
 */
package com.gg.sdk.unity;

public class GGUnityUserInfo {
    
    private String accessToken;
    private String openId;
    private boolean firstLogin;
    /**
     * Login types linked to this account, kept as int codes; the constructor and setter accept any
     * array, including null.
     */
    private int[] bindLoginTypes;
    private int loginType;
    private String googleAvatar;
    private String googleEmail;
    private String googleAccount;
    private String facebookAccount;
    
    
    /**
     * The argument order differs from the field order: loginType comes before firstLogin, so
     * callers must follow this signature rather than the field list.
     */
    public GGUnityUserInfo(String accessToken, String openId, int[] bindLoginTypes, int loginType, boolean firstLogin, String googleAvatar, String googleEmail, String googleAccount, String facebookAccount) {
        this.accessToken = accessToken;
        this.openId = openId;
        this.bindLoginTypes = bindLoginTypes;
        this.loginType = loginType;
        this.firstLogin = firstLogin;
        this.googleAvatar = googleAvatar;
        this.googleEmail = googleEmail;
        this.googleAccount = googleAccount;
        this.facebookAccount = facebookAccount;
    }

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
    
    public boolean isFirstLogin() {
        return firstLogin;
    }
    
    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }
    
    /**
     * Returns the stored array itself, so changes a caller makes to its elements show up in this
     * object, and the reverse.
     */
    public int[] getBindLoginTypes() {
        return bindLoginTypes;
    }
    
    /**
     * Stores the given array by reference; no copy is taken.
     */
    public void setBindLoginTypes(int[] bindLoginTypes) {
        this.bindLoginTypes = bindLoginTypes;
    }
    
    public int getLoginType() {
        return loginType;
    }
    
    public void setLoginType(int loginType) {
        this.loginType = loginType;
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

    public String getGoogleAccount() {
        return googleAccount;
    }

    public void setGoogleAccount(String googleAccount) {
        this.googleAccount = googleAccount;
    }

    public String getFacebookAccount() {
        return facebookAccount;
    }

    public void setFacebookAccount(String facebookAccount) {
        this.facebookAccount = facebookAccount;
    }
}
