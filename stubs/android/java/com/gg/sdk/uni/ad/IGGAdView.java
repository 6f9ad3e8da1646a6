// Stand-in for the ad SDK's (com.gg.sdk.uni.ad) handle on a shown banner.
package com.gg.sdk.uni.ad;

public interface IGGAdView {

    void onResume();

    void onPause();

    void onDestroy();
}
