/*
 * Hands out one reusable binder per login code: the first call for Facebook or Google creates it
 * and stores it in a static SparseArray, and each call then runs init to swap in the new activity
 * and callback.
 */
package com.gg.sdk.bind;

import android.app.Activity;
import android.util.SparseArray;

import com.gg.sdk.callback.IGGAccountSettingCallback;
import com.gg.sdk.utils.GGCoreConstants;

public class BindProxy {

    private static SparseArray<IBind> bindCache = new SparseArray<>();

    public static IBind bind(Activity activity, int loginCode, IGGAccountSettingCallback callback) {
        IBind bind = bindCache.get(loginCode);
        if (bind == null) {
            bind = newBind(activity, loginCode, callback);
            // Unsupported codes yield null and are never cached, so callers must check the result.
            if (bind == null) return null;
            bindCache.append(loginCode, bind);
        }
        bind.init(activity, callback);
        return bind;
    }

    private static IBind newBind(Activity activity, int loginCode, IGGAccountSettingCallback callback) {
        switch (loginCode) {
            case GGCoreConstants.LOGIN_FACEBOOK:
                return new FacebookBind(activity, callback);
            case GGCoreConstants.LOGIN_GOOGLE:
                return new GoogleBind(activity, callback);
        }
        return null;
    }
}
