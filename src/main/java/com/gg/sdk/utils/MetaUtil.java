/*
 * Reads values from the app's manifest meta-data bundle and keeps the app and game ids in fields
 * once a non-empty value has been read. The IMetaUtil instance is obtained through GGCoreFactory.
 */
package com.gg.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.gg.sdk.core.utils.StringUtil;

public class MetaUtil implements IMetaUtil {

    private String gameId;
    private String appId;

    @Override
    public String getMetaData(Context context, String key) {
        // Gives null for a null context or an absent key, and also when reading the metadata
        // throws.
        if (context == null) {
            return null;
        }
        String metaData = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Non-string entries are stringified, so an integer 1001 in the manifest comes back as
            // "1001".
            metaData = appInfo.metaData.get(key) == null ? null : String.valueOf(appInfo.metaData.get(key));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return metaData;
    }

    @Override
    public String getAppId(Context context) {
        // A null or empty cached value triggers a fresh read on each call, so a missing key is
        // retried rather than remembered.
        if (StringUtil.isTextEmpty(appId)) {
            appId = getMetaData(context, GGCoreConstants.APP_ID);
        }
        return appId;
    }

    @Override
    public String getGameId(Context context) {
        if (StringUtil.isTextEmpty(gameId)) {
            gameId = getMetaData(context, GGCoreConstants.GAME_ID);
        }
        return gameId;
    }
}
