/*
 * Wraps a login response JSON string and reads access_token, openid, isfirst, expires_in and
 * guest_name from it on first request, caching each value in its own field.
 */
package com.gg.sdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginUser {
    private String accessToken;
    private String openId;
    private Integer isFirst = null;
    private String expiresIn;
    private String guestName;

    private JSONObject jsonData;

    /**
     * If the string is not valid JSON, the exception is only printed and jsonData stays null, so
     * every getter returns its fallback.
     */
    public LoginUser(String str) {
        try {
            jsonData = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getAccessToken() {
        if (jsonData == null) {
            return null;
        }

        if (accessToken == null) {
            // optString yields an empty string for a missing key. That value is non-null and is
            // cached too, so each lookup runs at most once per instance.
            accessToken = jsonData.optString("access_token");
        }
        return accessToken;
    }

    public String getOpenID() {
        if (jsonData == null) {
            return null;
        }

        if (openId == null) {
            openId = jsonData.optString("openid");
        }
        return openId;
    }

    public int isFirst() {
        if (jsonData == null) {
            // 2 is the fallback for an unparsed response. A parsed one gives optInt's result: for
            // example {"isfirst":1} gives 1 and {} gives 0.
            return 2;
        }

        if (isFirst == null) {
            isFirst = jsonData.optInt("isfirst");
        }
        return isFirst;
    }

    public String getExpiresIn() {
        if (jsonData == null) {
            return null;
        }

        if (expiresIn == null) {
            expiresIn = jsonData.optString("expires_in");
        }
        return expiresIn;
    }

    public String getGuestName() {
        if (jsonData == null) {
            return null;
        }

        if (guestName == null) {
            guestName = jsonData.optString("guest_name");
        }
        return guestName;
    }
}
