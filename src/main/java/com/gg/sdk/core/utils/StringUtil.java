package com.gg.sdk.core.utils;

public class StringUtil {

    /**
     * True for null and for "".
     */
    public static boolean isTextEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
