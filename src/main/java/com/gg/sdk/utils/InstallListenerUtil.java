/*
 * Detects the first launch after install by storing a timestamp in the default shared preferences.
 * The first call with nothing stored records the current time, commits an install event and
 * returns true; later calls return false.
 */
package com.gg.sdk.utils;

import com.gg.sdk.GGCoreFactory;
import com.gg.sdk.core.utils.SPProxy;

public class InstallListenerUtil {

    private static final String LAST_INSTALL_TIME = "last_install_time";

    public static boolean isInstall() {
        SPProxy defaultSP = SPProxy.getDefaultSP();
        long lastInstallTime = defaultSP.getLong(LAST_INSTALL_TIME, 0);
        GGCoreFactory.getLogger().logD("last install time " + lastInstallTime);
        if (0 == lastInstallTime) {
            defaultSP.putLong(LAST_INSTALL_TIME, System.currentTimeMillis());
            GGCoreFactory.getDataLog().commitSDKEvent(GGCoreConstants.EVENT_INSTALL, null);
            return true;
        }
        return false;
    }
}
