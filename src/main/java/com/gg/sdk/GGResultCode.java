/*
 * Result codes passed to SDK callbacks, grouped by range. 0 means success, -1 and 1 to 9 are
 * general or init errors, 1000s are login errors, 2000s cover account binding, and 3000s cover
 * orders and payment. Some codes, such as BIND_LOGIN and PAY_RESULT_ORDER_QUERY, mark outcomes
 * rather than plain errors.
 */
package com.gg.sdk;

public interface GGResultCode {

    int SUCCESS = 0;
    int ERR_Unknown = -1;
    int ERR_Network = 1;
    int ERR_Cancel = 2;
    int ERR_InitFailed = 3;
    int ERR_UnInitialization = 4;
    int ERR_SERVER = 5;
    int ERR_OPERATION_IN_PROGRESS = 6;
    int ERR_APP_NOT_PUBLISH = 7;
    int ERR_APP_OFFLINE = 8;
    int ERR_PARAMS = 9;

    int ERR_LoginInvalid = 1000;
    int ERR_LoginAccountNotExist = 1001;
    int ERR_LoginAccountInvalid = 1002;
    int ERR_LoginAccountPassword = 1003;
    int ERR_LoginAccountDisable = 1004;
    int ERR_LoginBanned = 1011;
    int ERR_LoginGoogle = 1012;
    int ERR_LoginFacebook = 1013;

    int ERR_ReBind = 2001;
    int ERR_ReBindPlatform = 2002;
    int BIND_LOGIN = 2003;

    int ERR_CREATE_ORDER = 3003;
    int ERR_WithoutPayType = 3004;
    int ERR_GUEST_PAY_DISABLE = 3007;
    int ERR_IAP_DISABLE = 3008;
    int ERR_QUERY_PRODUCT = 3009;
    int ERR_NO_ORDER_HANDLE = 3010;
    int PAY_RESULT_ORDER_QUERY = 3011;
    int ERR_PAY_FAILED = 3012;
    int ERR_IAP_CANCEL = 3013;

}
