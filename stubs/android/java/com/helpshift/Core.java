// Stand-in for the Helpshift support SDK (com.helpshift): checks and logs install and login.
package com.helpshift;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.helpshift.exceptions.InstallException;

/**
 * init ignores its provider beyond logging it, and install only checks and records; the Helpshift
 * SDK registers the provider and sets itself up.
 */
public class Core {

    private static final String TAG = "Helpshift";

    private static boolean installed;
    private static HelpshiftUser user;

    private Core() {
    }

    public static void init(Object provider) {
        Log.d(TAG, "init with " + (provider == null ? "no provider" : provider.getClass().getSimpleName()));
    }

    public static void install(Application application, String apiKey, String domain, String appId, InstallConfig installConfig) throws InstallException {
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(domain) || TextUtils.isEmpty(appId)) {
            Log.d(TAG, "install failed: empty " + (TextUtils.isEmpty(apiKey) ? "apiKey" : TextUtils.isEmpty(domain) ? "domain" : "appId"));
            throw new InstallException("apiKey, domain and appId must not be empty");
        }
        installed = true;
        Log.d(TAG, "installed domain=" + domain + " appId=" + appId + " inAppNotification=" + installConfig.enableInAppNotification);
    }

    public static void login(HelpshiftUser helpshiftUser) {
        user = helpshiftUser;
        Log.d(TAG, "login " + helpshiftUser);
    }

    /** Read by Support. */
    public static boolean isInstalled() {
        return installed;
    }

    /** Read by Support; null until login. */
    public static HelpshiftUser getUser() {
        return user;
    }
}
