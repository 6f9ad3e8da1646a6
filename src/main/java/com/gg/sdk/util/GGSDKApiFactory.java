/*
 * Lazily creates and caches one instance each of the login, account-setting, SDK and payment APIs
 * in static fields, and every later call returns that same object. The null check and the creation
 * are not synchronized.
 */
package com.gg.sdk.util;

import com.gg.sdk.api.AccountSetting;
import com.gg.sdk.api.GGSDKApi;
import com.gg.sdk.api.IAccountSetting;
import com.gg.sdk.api.IGGSDKApi;
import com.gg.sdk.api.ILoginApi;
import com.gg.sdk.api.IPayApi;
import com.gg.sdk.api.LoginApiImp;
import com.gg.sdk.api.PayApi;

public class GGSDKApiFactory {

    /**
     * Nothing in this class clears these fields, so the instance built on the first call is reused
     * for the rest of the process.
     */
    private static ILoginApi iggSdkLoginApi;
    private static IAccountSetting accountSetting;
    private static IGGSDKApi iggsdkApi;
    private static IPayApi iPayApi;

    /**
     * 创建登录APi
     * @return ILoginApi
     */
    public static ILoginApi getLoginApi(){
        if (iggSdkLoginApi == null){
            iggSdkLoginApi = new LoginApiImp();
        }
        return iggSdkLoginApi;
    }

    /**
     * 创建账号设置API
     * @return IAccountSetting   {@link IAccountSetting}
     */
    public static IAccountSetting getAccountSetting(){
        if (accountSetting == null){
            accountSetting = new AccountSetting();
        }
        return accountSetting;
    }

    /**
     * 创建SDK接口API
     * @return {@link GGSDKApi}
     */
    public static IGGSDKApi getSDKApi(){
        // The field is typed as the IGGSDKApi interface, while the object built is always a
        // GGSDKApi.
        if (iggsdkApi == null){
            iggsdkApi = new GGSDKApi();
        }
        return iggsdkApi;
    }


    /**
     * 创建支付API
     * @return {@link PayApi}
     */
    public static IPayApi getPayApi(){
        if (iPayApi == null){
            iPayApi = new PayApi();
        }
        return iPayApi;
    }
    
}
