package com.gg.sdk.bean;

import com.gg.sdk.GGLoginType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Server list of platform bindings, one JSON object per bound login.
 */
public class ServerUserInfo {
    private JSONArray jsonData;

    public ServerUserInfo(String str) {
        try {
            jsonData = new JSONArray(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing if either userInfo or jsonData is null. Otherwise it always replaces the bind
     * list, even with an empty one.
     */
    public void toUserInfo(UserInfo userInfo) {
        if (userInfo == null || jsonData == null) {
            return;
        }

        List<GGLoginType> list = new ArrayList<>(jsonData.length());
        for (int i = 0; i < jsonData.length(); i++) {
            try {
                JSONObject object = jsonData.getJSONObject(i);
                int type = object.optInt("bind_tag");
                object.optString("channel_nickname");
                String head = object.optString("channel_headimg");
                String account = object.optString("channel_account");
                String email = object.optString("channel_email");
                // Tags -1, 3, 50 and 24 map to guest, account, Google and Facebook. Any other tag
                // is ignored. A repeated tag is added twice, and its later entry overwrites the
                // account fields.
                switch (type) {
                    case -1: //Guest
                        list.add(GGLoginType.TYPE_GUEST);
                        break;
                    case 3: //Account
                        list.add(GGLoginType.TYPE_ACCOUNT);
                        userInfo.setAccount(account);
                        break;
                    case 50: //Google
                        list.add(GGLoginType.TYPE_GOOGLE);
                        userInfo.setGoogleAccount(account);
                        userInfo.setGoogleAvatar(head);
                        userInfo.setGoogleEmail(email);
                        break;
                    case 24: //Facebook
                        list.add(GGLoginType.TYPE_FACEBOOK);
                        userInfo.setFacebookAccount(account);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        userInfo.setBindPlatform(list);
    }
}
