// Stand-in for the ad SDK's (com.gg.sdk.uni.ad) GGAdBannerConfig: a banner's size, parent view, ad id and network.
package com.gg.sdk.uni.ad;

import android.view.ViewGroup;

/**
 * Holds the banner size, parent view, ad id and network as set. Build checks none of them;
 * GGAdClient.showBannerAd reports any missing one as a load failure.
 */
public class GGAdBannerConfig {

    final GGAdBannerType adBannerType;
    final ViewGroup parentView;
    final String adId;
    final GGAdType ggAdType;

    private GGAdBannerConfig(GGAdBannerType adBannerType, ViewGroup parentView, String adId, GGAdType ggAdType) {
        this.adBannerType = adBannerType;
        this.parentView = parentView;
        this.adId = adId;
        this.ggAdType = ggAdType;
    }

    public static class Builder {
        private GGAdBannerType adBannerType;
        private ViewGroup parentView;
        private String adId;
        private GGAdType ggAdType;

        public Builder setAdBannerType(GGAdBannerType adBannerType) {
            this.adBannerType = adBannerType;
            return this;
        }

        public Builder setParentView(ViewGroup parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder setAdId(String adId) {
            this.adId = adId;
            return this;
        }

        public Builder setGgAdType(GGAdType ggAdType) {
            this.ggAdType = ggAdType;
            return this;
        }

        public GGAdBannerConfig build() {
            return new GGAdBannerConfig(adBannerType, parentView, adId, ggAdType);
        }
    }
}
