package com.gg.sdk.callback;

/**
 * 通用广告回调
 */
public interface IGGUniADCallback {

    /**
     * 广告加载失败
     */
    void onAdFailedToLoad(String msg);

    /**
     * 广告开始
     */
    void onAdOpened();


    /**
     * 广告关闭
     */
    void onAdClosed();
}
