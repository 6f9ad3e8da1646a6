/*
 * Holds the SDK's setup values as a plain mutable bean: game identity, guest and friend options,
 * screen orientation, and, for each optional service, a use-flag paired with the ids or keys that
 * service needs. Every field has a matching getter and setter that store or return the value
 * unchanged. There is no validation, no default beyond Java's own (false, 0, null), and no link
 * between a flag and its keys. Callers fill it through the setters and read it back elsewhere;
 * nothing here orders those calls or guards against concurrent change.
 */
package com.gg.sdk.bean;

public class GGAppConfig {

    /**
     * 游戏配置
     */
    private String gameId;
    /**
     * gameId and appId are kept exactly as given, so a null or empty id is accepted here and only
     * shows up where a reader uses it.
     */
    private String appId;
    /**
     * supportGuestPay, releaseGuest and getFBFriends all start false and stay false unless their
     * setters are called.
     */
    private boolean supportGuestPay;
    private boolean releaseGuest;
    private boolean getFBFriends;
    private String channelID;
    /**
     * No range or set of allowed values is checked; setOrientation stores any int, and a config
     * nobody has set reports 0.
     */
    private int orientation;//横竖屏幕

    /**
     * 谷歌登录配置
     */
    private boolean useGoogleSign;
    /**
     * googleServerClientId is independent of useGoogleSign here, so enabling the flag with a null
     * id, or setting an id with the flag off, is accepted.
     */
    private String googleServerClientId;

    /**
     * Facebook配置
     */
    private boolean useFacebookLogin;
    /**
     * facebookAppId follows the same pattern as the Google pair: the flag and the id are set and
     * read separately, and neither requires the other.
     */
    private String facebookAppId;


    /**
     * Firebase
     */
    private boolean useFirebase;//是否使用，默认false

    /**
     * 分析工具
     */
    private boolean useFacebookAnalytics;
    private boolean useAF;//是否使用，默认false
    /**
     * AFAppKey starts with capitals, which is why its accessors are getAFAppKey and setAFAppKey
     * rather than the usual camel-case form.
     */
    private String AFAppKey;//appflyer key

    private boolean useHelpShift;
    /**
     * The three helpShift strings are read only through their own getters; useHelpShift neither
     * requires nor checks any of them.
     */
    private String helpShiftAppID;
    private String helpShiftDomain;
    private String helpShiftApiKey;

    /**
     * 广告
     */
    private boolean useUniAD;
    /**
     * useUniAD has no key field of its own in this class, unlike useAdMob, which is paired with a
     * key and three ad unit ids.
     */
    private boolean useAdMob;
    private String adMobKey;
    /**
     * Each ad unit id is stored separately, so a config may carry a banner id while leaving the
     * interstitial or rewarded id null.
     */
    private String adMobBannerAdId;
    private String adMobInterstitialAdId;
    private String adMobRewardedAdId;

    private boolean useAdjust;
    /**
     * adjustAppToken is stored independently of useAdjust.
     */
    private String adjustAppToken;

    /**
     * useGoogleIAP is a bare switch with no key or id stored alongside it.
     */
    private boolean useGoogleIAP;

    public boolean isUseGoogleIAP() {
        return useGoogleIAP;
    }

    public void setUseGoogleIAP(boolean useGoogleIAP) {
        this.useGoogleIAP = useGoogleIAP;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public boolean isUseAdjust() {
        return useAdjust;
    }

    public void setUseAdjust(boolean useAdjust) {
        this.useAdjust = useAdjust;
    }

    public String getAdjustAppToken() {
        return adjustAppToken;
    }

    public void setAdjustAppToken(String adjustAppToken) {
        this.adjustAppToken = adjustAppToken;
    }

    public boolean isSupportGuestPay() {
        return supportGuestPay;
    }

    public void setSupportGuestPay(boolean supportGuestPay) {
        this.supportGuestPay = supportGuestPay;
    }

    public boolean isUseGoogleSign() {
        return useGoogleSign;
    }

    public void setUseGoogleSign(boolean useGoogleSign) {
        this.useGoogleSign = useGoogleSign;
    }

    public String getGoogleServerClientId() {
        return googleServerClientId;
    }

    public void setGoogleServerClientId(String googleServerClientId) {
        this.googleServerClientId = googleServerClientId;
    }

    public boolean isUseFacebookLogin() {
        return useFacebookLogin;
    }

    public void setUseFacebookLogin(boolean useFacebookLogin) {
        this.useFacebookLogin = useFacebookLogin;
    }

    public String getFacebookAppId() {
        return facebookAppId;
    }

    public void setFacebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
    }

    public boolean isUseFirebase() {
        return useFirebase;
    }

    public void setUseFirebase(boolean useFirebase) {
        this.useFirebase = useFirebase;
    }

    public boolean isUseFacebookAnalytics() {
        return useFacebookAnalytics;
    }

    public void setUseFacebookAnalytics(boolean useFacebookAnalytics) {
        this.useFacebookAnalytics = useFacebookAnalytics;
    }

    public String getChannelID() {
        return channelID;
    }

    public void setChannelID(String channelID) {
        this.channelID = channelID;
    }

    public String getAFAppKey() {
        return AFAppKey;
    }

    public void setAFAppKey(String AFAppKey) {
        this.AFAppKey = AFAppKey;
    }

    public boolean isUseAF() {
        return useAF;
    }

    public void setUseAF(boolean useAF) {
        this.useAF = useAF;
    }

    public String getAdMobKey() {
        return adMobKey;
    }

    public void setAdMobKey(String adMobKey) {
        this.adMobKey = adMobKey;
    }

    public boolean isUseUniAD() {
        return useUniAD;
    }

    public void setUseUniAD(boolean useUniAD) {
        this.useUniAD = useUniAD;
    }

    public boolean isUseAdMob() {
        return useAdMob;
    }

    public void setUseAdMob(boolean useAdMob) {
        this.useAdMob = useAdMob;
    }

    public String getAdMobBannerAdId() {
        return adMobBannerAdId;
    }

    public void setAdMobBannerAdId(String adMobBannerAdId) {
        this.adMobBannerAdId = adMobBannerAdId;
    }

    public String getAdMobInterstitialAdId() {
        return adMobInterstitialAdId;
    }

    public void setAdMobInterstitialAdId(String adMobInterstitialAdId) {
        this.adMobInterstitialAdId = adMobInterstitialAdId;
    }

    public String getAdMobRewardedAdId() {
        return adMobRewardedAdId;
    }

    public void setAdMobRewardedAdId(String adMobRewardedAdId) {
        this.adMobRewardedAdId = adMobRewardedAdId;
    }

    public boolean isReleaseGuest() {
        return releaseGuest;
    }

    public void setReleaseGuest(boolean releaseGuest) {
        this.releaseGuest = releaseGuest;
    }

    /**
     * Because the field itself is named getFBFriends, its boolean getter becomes isGetFBFriends.
     */
    public boolean isGetFBFriends() {
        return getFBFriends;
    }

    public void setGetFBFriends(boolean getFBFriends) {
        this.getFBFriends = getFBFriends;
    }

    public boolean isUseHelpShift() {
        return useHelpShift;
    }

    public void setUseHelpShift(boolean useHelpShift) {
        this.useHelpShift = useHelpShift;
    }

    public String getHelpShiftApiKey() {
        return helpShiftApiKey;
    }

    public void setHelpShiftApiKey(String helpShiftApiKey) {
        this.helpShiftApiKey = helpShiftApiKey;
    }

    public String getHelpShiftAppID() {
        return helpShiftAppID;
    }

    public void setHelpShiftAppID(String helpShiftAppID) {
        this.helpShiftAppID = helpShiftAppID;
    }

    public String getHelpShiftDomain() {
        return helpShiftDomain;
    }

    public void setHelpShiftDomain(String helpShiftDomain) {
        this.helpShiftDomain = helpShiftDomain;
    }
}
