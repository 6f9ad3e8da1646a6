// Stand-in for the ad SDK's (com.gg.sdk.uni.ad) ad event callback.
package com.gg.sdk.uni.ad.callback;

public interface IOnGGAdCallback {

    void onAdFailedToLoad(String msg);

    void onAdOpened();

    void onAdClosed();
}
