/*
 * Delivers queried products as a list of GGProduct on success, or an error code and message on
 * failure.
 */
package com.gg.sdk.callback;

import com.gg.sdk.bean.GGProduct;

import java.util.List;

/**
 * 查询商品 接口
 */
public interface IGGQueryProductsCallback {

    void onQueryProductsSuccess(List<GGProduct> ggProducts);

    void onQueryProductsFailed(int errorCode, String errorMsg);
}
