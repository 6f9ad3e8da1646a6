/*
 * Parses the server address configuration, which has login-service, charge-serice and log-service
 * sections. Login and pay addresses are chosen from each section's url array using a position
 * stored in shared preferences. The log address is a single string that is read once and cached.
 */
package com.gg.sdk.bean;

import com.gg.sdk.core.utils.SPProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerConfig {
    private String loginUrl;
    private String payUrl;
    private String logUrl;
    private JSONObject jsonData;

    public ServerConfig(String str) {
        try {
            jsonData = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getLoginUrl() {
        if (jsonData == null) {
            return null;
        }

        JSONObject jsonObject = jsonData.optJSONObject("login-service");
        if (jsonObject == null) {
            return null;
        }
        // Recomputed on every call rather than cached, so a change to the stored position takes
        // effect on the next call; getPayUrl does the same.
        loginUrl = getUrl(jsonObject.optJSONArray("url"));

        return loginUrl;
    }

    public String getPayUrl() {
        if (jsonData == null) {
            return null;
        }

        JSONObject jsonObject = jsonData.optJSONObject("charge-serice");
        if (jsonObject == null) {
            return null;
        }
        payUrl = getUrl(jsonObject.optJSONArray("url"));

        return payUrl;
    }

    public String getLogUrl() {
        if (jsonData == null) {
            return null;
        }

        if (logUrl == null) {
            JSONObject jsonObject = jsonData.optJSONObject("log-service");
            if (jsonObject == null) {
                return null;
            }
            logUrl = jsonObject.optString("url");
        }
        return logUrl;
    }

    public boolean checkData() {
        if (jsonData == null) {
            return false;
        }
        // Checks only that the three keys exist, not that their contents hold usable urls.
        return jsonData.has("login-service") && jsonData.has("charge-serice") &&
                jsonData.has("log-service");
    }

    private String getUrl(JSONArray array) {
        int position = SPProxy.getDefaultSP().getInt("gg_sdk_url_position", 0);
        // An out-of-range stored position is written back as 0. For example, with a two-element
        // array and a stored position of 3, the preference is reset and element 0 is returned.
        if (position >= array.length()) {
            SPProxy.getDefaultSP().putInt("gg_sdk_url_position", 0);
            position = 0;
        }

        return array.optString(position);
    }
}
