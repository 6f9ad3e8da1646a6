/*
 * Reads cert_id, status and age lazily from a parsed JSON response and caches them. The two ints
 * fall back to -1 when the string did not parse, and to 0 through optInt when a key is missing or
 * not numeric.
 */
package com.gg.sdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class UserIDInfo {
    private String certId;
    private Integer status = null;
    private Integer age = null;

    private JSONObject jsonData;

    public UserIDInfo(String str) {
        try {
            jsonData = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getCertId() {
        if (jsonData == null) {
            return null;
        }

        if (certId == null) {
            certId = jsonData.optString("cert_id");
        }
        return certId;
    }

    public int getStatus() {
        if (jsonData == null) {
            return -1;
        }

        if (status == null) {
            status = jsonData.optInt("status");
        }
        return status;
    }

    public int getAge() {
        if (jsonData == null) {
            return -1;
        }

        if (age == null) {
            age = jsonData.optInt("age");
        }
        return age;
    }
}
