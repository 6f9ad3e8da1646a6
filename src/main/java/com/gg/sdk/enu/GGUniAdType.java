/*
 * Ad type choices; TYPE_ADMOB is the only constant.
 */
package com.gg.sdk.enu;

public enum GGUniAdType {
    TYPE_ADMOB
}
