package com.gg.sdk.core.utils;

import android.content.Context;

public class ScreenUtil {

    /**
     * The system's status_bar_height dimension in pixels, 0 when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : context.getResources().getDimensionPixelSize(id);
    }
}
