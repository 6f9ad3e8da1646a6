// Stand-in for the ad SDK's (com.gg.sdk.uni.ad) GGAdRewardedConfig: the ad id and network of a rewarded ad.
package com.gg.sdk.uni.ad;

public class GGAdRewardedConfig {

    final String adId;
    final GGAdType ggAdType;

    private GGAdRewardedConfig(String adId, GGAdType ggAdType) {
        this.adId = adId;
        this.ggAdType = ggAdType;
    }

    public static class Builder {
        private String adId;
        private GGAdType ggAdType;

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setGgAdType(GGAdType ggAdType) {
            this.ggAdType = ggAdType;
            return this;
        }

        public GGAdRewardedConfig build() {
            return new GGAdRewardedConfig(adId, ggAdType);
        }
    }
}
