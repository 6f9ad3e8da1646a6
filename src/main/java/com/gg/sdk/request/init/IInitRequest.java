package com.gg.sdk.request.init;

import com.gg.sdk.bean.GGAppConfig;
import com.gg.sdk.callback.IRequestCallback;

/**
 * Fetches per-game channel parameters and writes them into the given GGAppConfig.
 */
public interface IInitRequest {
    /**
     * 初始化ggsdk参数
     * @param ggAppConfig
     * @param packageName
     * @param md5Finger
     * @param requestCallback
     */
    void init(GGAppConfig ggAppConfig, String packageName, String md5Finger, IRequestCallback<Void> requestCallback);
}
