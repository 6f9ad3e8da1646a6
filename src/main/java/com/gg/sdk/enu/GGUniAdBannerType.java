/*
 * Fixed set of banner size names; the constants carry no data.
 */
package com.gg.sdk.enu;

public enum GGUniAdBannerType {

    BANNER,

    LARGE_BANNER,

    MEDIUM_RECTANGLE,

    FULL_BANNER,

    LEADERBOARD,
}
