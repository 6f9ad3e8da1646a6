/*
 * Hands out one ILogin per login type, creating it on the first request and caching it in a static
 * SparseArray. Every call rebinds the instance to the given activity and callback. An unknown type
 * returns null and nothing is cached.
 */
package com.gg.sdk.login;

import android.app.Activity;
import android.util.SparseArray;

import com.gg.sdk.callback.IGGLoginCallback;
import com.gg.sdk.utils.GGCoreConstants;

public class LoginProxy {

    /**
     * The static cache keeps instances for the life of the class, so per-instance state such as
     * GuestLogin's id and switchAccount carries over between logins.
     */
    private static SparseArray<ILogin> loginCache = new SparseArray<>();

    public static ILogin login(Activity activity, int loginType, IGGLoginCallback callback) {
        ILogin login = loginCache.get(loginType);
        if (null == login) {
            login = newLogin(activity, loginType, callback);
            if (null != login) {
                loginCache.append(loginType, login);
            } else {
                return null;
            }
        }
        // This is needed for reused instances, whose activity and callback were cleared by
        // loginFinish. New instances are bound a second time here, after their constructor.
        login.init(activity, callback);
        return login;
    }

    private static ILogin newLogin(Activity activity, int loginType, IGGLoginCallback callback) {
        switch (loginType) {
            case GGCoreConstants.LOGIN_ACCOUNT:
                return new AccountLogin(activity, callback);
            case GGCoreConstants.LOGIN_FACEBOOK:
                return new FacebookLogin(activity, callback);
            case GGCoreConstants.LOGIN_GUEST:
                return new GuestLogin(activity, callback);
            case GGCoreConstants.LOGIN_GOOGLE:
                return new GoogleLogin(activity, callback);
            case GGCoreConstants.LOGIN_AUTO:
                return new AutoLogin(activity, callback);
            default:
                return null;
        }
    }

}
