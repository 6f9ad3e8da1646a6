// Stand-in for the ad SDK's (com.gg.sdk.uni.ad) banner sizes, in dp.
package com.gg.sdk.uni.ad;

public enum GGAdBannerType {
    BANNER(320, 50),
    LARGE_BANNER(320, 100),
    MEDIUM_RECTANGLE(300, 250),
    FULL_BANNER(468, 60),
    LEADERBOARD(728, 90);

    final int widthDp;
    final int heightDp;

    GGAdBannerType(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }
}
