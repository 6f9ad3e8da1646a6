/*
 * Reads manifest meta-data values, plus the app and game ids, through a context.
 */
package com.gg.sdk.utils;

import android.content.Context;

public interface IMetaUtil {
    String getMetaData(Context context, String key);
    String getAppId(Context context);
    String getGameId(Context context);
}
