// Stand-in for the ad SDK's (com.gg.sdk.uni.ad) GGAdInterstitialConfig: the ad id and network of an interstitial ad.
package com.gg.sdk.uni.ad;

public class GGAdInterstitialConfig {

    final String adId;
    final GGAdType ggAdType;

    private GGAdInterstitialConfig(String adId, GGAdType ggAdType) {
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

        public GGAdInterstitialConfig build() {
            return new GGAdInterstitialConfig(adId, ggAdType);
        }
    }
}
