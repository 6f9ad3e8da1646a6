/*
 * Shared string keys, integer codes and server path fragments used across the SDK. As interface
 * fields they are implicitly public static final compile-time constants, so their values are
 * inlined into callers, and changing one means recompiling those callers. Groups reuse the same
 * numbers and strings, so a value is meaningful only together with the group it was read from.
 */
package com.gg.sdk.utils;

public interface GGCoreConstants {

    /**
     * Request and storage key names; KEY_APP_ID and KEY_CMCC_APP_ID below both equal "appid", so
     * they address the same entry in any map or JSON object.
     */
    String KEY_APP_ID = "appid";
    String KEY_GAME_ID = "gameid";
    String KEY_CHANNEL_TAG = "channeltag";
    String KEY_SOURCE_TAG = "source_tag";
    String KEY_BIND_TAG = "bind_tag";
    String KEY_IS_FIRST = "isfirst";
    String KEY_IS_GUEST = "is_guest";

    /**
     * MetaUtil and GGDataSupport pass APP_ID, GAME_ID and SDK_VERSION as keys into the manifest
     * meta-data bundle. SDK_VERSION uses dots where its neighbours use underscores, so the
     * manifest entry must match that spelling exactly.
     */
    String CHANNEL_ID = "com_gg_sdk_channel_id";
    String APP_ID = "com_gg_sdk_app_id";
    String GAME_ID = "com_gg_sdk_game_id";
    String SDK_VERSION = "com.gg.sdk.abroad.version";
    String ONLINE_SWITCH = "com_gg_sdk_online_switch";
    String FILE_PROVIDER_AUTHORITIES = "com_gg_sdk_fileprovider_authorities";

    String URL = "url";
    String ACCESS_TOKEN = "accessToken";

    //通道
    int FACEBOOK_CHANNEL_TAG = 24;
    int GG_CHANNEL_TAG = 3;
    int GUEST_CHANNEL_TAG = -1;
    int GOOGLE_CHANNEL_TAG = 50;
    int APPSFLYER_CHANNEL_TAG = 58;
    int ADJUST_CHANNEL_TAG = 55;
    int ADMOB_CHANNEL_TAG = 59;
    int FIREBASE_CHANNEL_TAG = 56;
    int HELP_SHIFT_CHANNEL_TAG = 65;

    String KEY_CODE = "code";
    String KEY_STATUS = "status";
    String KEY_DATA = "data";
    String KEY_MSG = "msg";
    String KEY_SUCCESS = "success";

    String KEY_AGE = "age";
    String KEY_IS_CERTIFICATION = "is_certification";
    String KEY_OPEN_CERTIFICATION = "open_certification";
    String KEY_SERVICE_TYPE = "service_type";

    /**
     * KEY_ACCESS_TOKEN and KEY_QQ_ACCESS_TOKEN share the value "access_token", while ACCESS_TOKEN
     * above is the distinct camel-case "accessToken".
     */
    String KEY_ACCESS_TOKEN = "access_token";
    String KEY_EXPIRES_IN = "expires_in";
    String KEY_ID_TOKEN = "id_token";
    String KEY_TOKEN  = "token";
    String KEY_ACCOUNT_NAME  = "account_name";
    String KEY_ACCOUNT_PASSWORD  = "account_password";

    String KEY_FB_APP_ID = "appID";

    int HTTP_ErrorVerifyFail = 601;

    String KEY_PACKAGE_NAME = "package_name";
    String KEY_DEVICE_TYPE = "device_type";
    String KEY_MD5_FINGER = "md5_finger";
    String KEY_REQUEST_OPEN_ID = "open_id";
    String KEY_LOGIN_QUICK = "login_quick";

    String KEY_OPEN_ID = "openid";
    String KEY_CHANNEL_ACCOUNT = "channel_account";
    String KEY_CHANNEL_NICKNAME = "channel_nickname";
    String KEY_CHANNEL_EMAIL = "channel_email";
    String KEY_CHANNEL_HEADIMG = "channel_headimg";
    String KEY_CHANNEL_PARAMS = "channel_params";
    String KEY_CHANNEL_ID = "channel_id";
    String KEY_FIELDS = "fields";
    String KEY_USE_CHANGE_ACC = "use_change_acc";

    /**
     * These ints overlap other groups. For example, LOGIN_GOOGLE 3 equals GG_CHANNEL_TAG,
     * HTTP_ACCOUNT_INVALID, AD_TYPE and STOP_GAME, and PAY_TYPE equals START_GAME and LOGIN_GUEST,
     * so only compare values taken from the same group.
     */
    int LOGIN_ACCOUNT = 0;
    int LOGIN_FACEBOOK = 1;
    int LOGIN_GUEST = 2;
    int LOGIN_GOOGLE = 3;
    int LOGIN_AUTO = 4;


    int HTTP_INVALID_PARAMS = 400;

    /**
     * HTTP_SERVER_SUCCESS is 0 and the parse and network codes are negative, so no positive code
     * listed here can be mistaken for them. HTTP_SMS_CODE_ERROR and HTTP_VERIFY_FAIL below carry
     * the same description, yet they are different numbers, 10015 and 10010.
     */
    int HTTP_SERVER_SUCCESS = 0;
    int HTTP_PARSE_ERROR = -1;
    int HTTP_NETWORK_ERROR = -2;
    int HTTP_SERVER_ERROR = 500;

    /**openid与appid不匹配*/
    int HTTP_OPEN_ID_ERROR = 10022;

    /**账号不合法*/
    int HTTP_ACCOUNT_INVALID = 3;

    /**账号不能登陆（被禁用）*/
    int HTTP_USER_CAN_NOT_LOGIN = 4;

    /**账号不存在*/
    int HTTP_ACCOUNT_NOT_EXISTS = 10016;

    /**用户已绑定该平台*/
    int HTTP_ACCOUNT_REBIND = 10025;

    /**token错误*/
    int HTTP_TOKEN_ERROR = 10038;

    /**游客账号绑定*/
    int HTTP_BIND_LOGIN = 10;

    /**游戏账户名中已存在的用户名 */
    int HTTP_ACCOUNT_NAME_NOT_EXIST = 10008;

    /**手机平台已被绑定*/
    int HTTP_PLATFORM_REBIND = 10026;

    /**密码错误*/
    int HTTP_PASSWORD_ERROR = 10009;

    /**验证码错误*/
    int HTTP_VERIFY_FAIL = 10010;

    /**验证码发送失败*/
    int HTTP_SEND_SMS_CODE_FAILED = 10014;

    /**验证码错误*/
    int HTTP_SMS_CODE_ERROR = 10015;

    /**验证码无效*/
    int HTTP_SMS_CODE_INVALID = 10012;

    /**支付暂不提示*/
    int HTTP_PayNotCerting = 30002;

    /**账号未认证*/
    int HTTP_NotCerting = 30003;

    /**上报暂不提示*/
    int HTTP_ReportCerting = 30000;

    /**游戏信息不存在*/
    int HTTP_ErrorAppUnpublished = 10033;

    /**渠道未上线*/
    int HTTP_ErrorAppOffline = 10034;

    /**因为违反《用户协议》，您所使用的账号已被封禁*/
    int HTTP_ACCOUNT_BANNED = 10027;

    String KEY_BIND_IS_CLEAN_GUEST = "bind_iscleanguest";
    String KEY_GUEST_NAME = "guest_name";
    String KEY_GUEST_ID = "guest_id";
    String KEY_PAY_PARAM = "pay_param";
    String KEY_GUEST_PAY_OPEN = "guest_pay_open";

    String KEY_FCM_SINGLE_USABLE_AMOUNT = "single_usable_quota";
    String KEY_FCM_MONTH_USABLE_AMOUNT = "month_usable_quota";
    String KEY_FCM_START_TIME = "start_time";
    String KEY_FCM_END_TIME = "end_time";
    String KEY_FCM_GAME_ID = "game_id";
    String KEY_FCM_USABLE_TIME = "usable_time";
    String KEY_FCM_ID_CARD = "id_card";
    String KEY_FCM_NAME = "name";
    String KEY_FCM_DEVICE_ID = "device_id";
    String KEY_FCM_USER_ID = "user_id";
    String KEY_FCM_ACCOUNT = "account";

    String KEY_FCM_MAX_TIME = "max_time";
    String KEY_FCM_CERT_ID = "cert_id";

    String KEY_LOGIN_WAY = "login_way";
    String KEY_DOT_LOG_UDID = "dotLogUdid";

    /**
     * KEY_AF_APP_KEY, KEY_HELP_SHIFT_API_KEY and KEY_SERVER_APP_KEY all equal "appKey", so one
     * JSON object or map can hold only one of them at a time.
     */
    String KEY_AF_APP_KEY = "appKey";
    String KEY_GOOGLE_CLIENT_ID = "clientID";

    String KEY_BANNER_ADID = "bannerAdid";
    String KEY_INTERSTITIAL_ADID = "interstitialAdid";
    String KEY_REWARDED_ADID = "rewardedAdid";

    String KEY_HELP_SHIFT_DOMAIN = "domain";
    String KEY_HELP_SHIFT_API_KEY = "appKey";
    String KEY_HELP_SHIFT_APP_ID = "appId";

    String KEY_GET_FRIENDS = "get_friends";
    String KEY_PARAMS  = "params";
    String KEY_SDK_PARAMS  = "sdkparams";

    String KEY_CMCC_APP_ID = "appid";
    String KEY_MOBILE_LOGIN_OPTION = "option";

    String KEY_APP_TOKEN = "appToken";
    String KEY_QQ_ACCESS_TOKEN = "access_token";

    int LOGIN_TYPE = 1;
    int PAY_TYPE = 2;
    int AD_TYPE = 3;

    int START_GAME = 2;
    int STOP_GAME = 3;
    int CONNECT_SERVICE = 1;
    String KEY_SERVER_APP_KEY = "appKey";

    String KEY_USER_INFO = "com_gg_sdk_abroad_user";

    /**
     * Paths start with a slash; FINISH_ORDER and FINISH_EX also end with one, so a segment
     * concatenated onto them needs no separator of its own.
     */
    String BIND_PATH = "/binds/bindaccount";
    String LOGIN_SERVER = "login-service";
    String LOG_SERVER = "log-service";
    String RECHARGE_SERVER = "charge-serice";

    String INIT_PATH = "/initparam/initggsdkparam";
    String LOGIN_PATH = "/logins/login";
    String DOTLOG_INIT = "/dotlog/init";
    String FINISH_ORDER = "/order/finish/";
    String FINISH_EX = "/order/finish_ex/";
    String GET_USER_INFO_PATH = "/get3info/getuserinfo";
    String ORDER_CREATE_PATH = "/order/create";
    String GET_FB_FRIENDS_PATH = "/binds/friends";
    String GAME_POST_ROLE_INFO = "/game/postRoleInfo";

    String BASE_URL_POSITION = "gg_sdk_base_url_position";
    String URL_POSITION = "gg_sdk_url_position";

    String KEY_LOGIN_TYPE = "login_type";

    String SERVER_LOGIN_TYPE_AUTO = "auto";
    String SERVER_LOGIN_TYPE_USER = "user";
    String SERVER_LOGIN_TYPE_FACEBOOK = "facebook";
    String SERVER_LOGIN_TYPE_GUEST = "guest";

    String SERVER_LOGIN_TYPE_GOOGLE = "google";

    /**
     * KEY_LOGIN_TYPE uses an underscore and SERVER_LOGIN_TYPE a hyphen, so the two are different
     * keys, not spellings of one.
     */
    String SERVER_LOGIN_TYPE = "login-type";


    /**
     * Equals KEY_DATA, "data", so both constants name the same field.
     */
    String KEY_DEVELOPER_PAYLOAD = "data";
    String KEY_ORDER_ID = "order_id";

    String EVENT_TYPE = "event_type";
    /**
     * CrashHandler sends EVENT_CRASH and InstallListenerUtil sends EVENT_INSTALL through the data
     * log's commitSDKEvent.
     */
    String EVENT_CRASH = "crash";

    String EVENT_ERROR_TYPE = "err_type";
    String EVENT_ERROR_LOGIN_SERVER = "err_login_server";
    String EVENT_ERROR_INIT = "err_init";
    String EVENT_ERROR_CREATE_ORDER = "err_create_order";
    String EVENT_ERROR_PURCHASE = "err_purchase";
    String EVENT_ERROR_BIND  = "err_bind_account";

    /**
     * Same value as KEY_REQUEST_OPEN_ID, "open_id", whereas KEY_OPEN_ID is "openid" with no
     * underscore.
     */
    String EVENT_OPEN_ID  = "open_id";
    String EVENT_INSTALL = "install";
    String EVENT_USR_LOGOUT = "user_logout";
    String EVENT_USR_PAY_CHECKOUT = "user_pay_checkout";
    String EVENT_USR_PAY_CANCELED = "user_pay_canceled";

    String FCM_APP_ID = "FCM_APP_ID";
    String FCM_GAME_ID = "FCM_GAME_ID";
    String FCM_CONFIG = "FCM_CONFIG";
    String FCM_DEBUG = "FCM_DEBUG";

    int ON_GAME_TIMEOUT = 4;
    int ON_GAME_DISABLE = 5;
    int ON_GAME_30_MIN_DELAY = 6;
    int ON_GAME_10_MIN_DELAY = 7;
}
