// Stand-in for the ad SDK's (com.gg.sdk.uni.ad) GGAdConfig: the ad networks to start and the AdMob app key.
package com.gg.sdk.uni.ad;

import java.util.ArrayList;
import java.util.List;

public class GGAdConfig {

    final String adMobAppKey;
    final List<GGAdType> adTypes;

    private GGAdConfig(String adMobAppKey, List<GGAdType> adTypes) {
        this.adMobAppKey = adMobAppKey;
        this.adTypes = adTypes;
    }

    public static class Builder {
        private String adMobAppKey;
        private final List<GGAdType> adTypes = new ArrayList<>();

        public Builder setAdMobAppKey(String adMobAppKey) {
            this.adMobAppKey = adMobAppKey;
            return this;
        }

        public Builder addAdType(GGAdType adType) {
            adTypes.add(adType);
            return this;
        }

        public GGAdConfig build() {
            return new GGAdConfig(adMobAppKey, adTypes);
        }
    }
}
