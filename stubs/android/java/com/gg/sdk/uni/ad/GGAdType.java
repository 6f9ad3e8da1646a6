// Stand-in for the ad SDK's (com.gg.sdk.uni.ad) ad network types.
package com.gg.sdk.uni.ad;

public enum GGAdType {
    TYPE_ADMOB
}
