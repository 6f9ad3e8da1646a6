/*
 * Asynchronous source of the remote ServerConfig, delivered through the given callback.
 */
package com.gg.sdk.request;

import com.gg.sdk.bean.ServerConfig;
import com.gg.sdk.callback.IRequestCallback;

public interface IApiConfigReader {
    /**
     * 读取远程配置列表
     */
    void getApiConfig(IRequestCallback<ServerConfig> requestCallback);
}
