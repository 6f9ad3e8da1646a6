// Stand-in for the ad SDK's (com.gg.sdk.uni.ad) init callback.
package com.gg.sdk.uni.ad.callback;

import com.gg.sdk.uni.ad.GGAdType;

public interface IOnGGAdInitCallback {

    void initSuccess(GGAdType ggAdType);

    void initFailed(String msg);
}
