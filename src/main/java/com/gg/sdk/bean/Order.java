/*
 * Parses an order response string and lazily reads and caches order_id and pay_param. Both return
 * null when the string failed to parse, and an empty string when their key is absent.
 */
package com.gg.sdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class Order {
    private String orderId;
    private String payParam;

    private JSONObject jsonData;

    public Order(String str) {
        try {
            jsonData = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getOrderId() {
        if (jsonData == null) {
            return null;
        }

        if (orderId == null) {
            orderId = jsonData.optString("order_id");
        }
        return orderId;
    }

    public String getPayParam() {
        if (jsonData == null) {
            return null;
        }

        if (payParam == null) {
            payParam = jsonData.optString("pay_param");
        }
        return payParam;
    }
}
