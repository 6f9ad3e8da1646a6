/*
 * Parses a JSON array of account-binding entries and copies it into a UserInfo. Each entry's
 * bind_tag decides which login type is recorded and which channel account, avatar or email fields
 * are set on the target.
 */
package com.gg.sdk.bean;

import com.gg.sdk.GGLoginType;
import com.gg.sdk.utils.GGCoreConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerUserInfo {
    private JSONArray jsonData;

    public ServerUserInfo(String str) {
        try {
            jsonData = new JSONArray(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void toUserInfo(UserInfo userInfo) {
        // With either input null, the method returns without touching userInfo, so its previous
        // bind list is kept.
        if (userInfo == null || jsonData == null) {
            return;
        }

        // A new list is built and replaces the existing bind list entirely rather than adding to
        // it.
        List<GGLoginType> list = new ArrayList<>(jsonData.length());
        for (int i = 0; i < jsonData.length(); i++) {
            try {
                JSONObject object = jsonData.getJSONObject(i);
                int type = object.optInt("bind_tag");
                String head = object.optString("channel_headimg");
                String account = object.optString("channel_account");
                String email = object.optString("channel_email");
                // A tag matching none of the four cases adds nothing. A repeated tag adds its type
                // again, and its account fields overwrite the earlier ones.
                switch (type) {
                    // Guest entries record only the login type; no account, avatar or email is
                    // copied for them.
                    case GGCoreConstants.GUEST_CHANNEL_TAG: //Guest
                        list.add(GGLoginType.TYPE_GUEST);
                        break;
                    case GGCoreConstants.GG_CHANNEL_TAG: //Account
                        list.add(GGLoginType.TYPE_ACCOUNT);
                        userInfo.setAccount(account);
                        break;
                    case GGCoreConstants.GOOGLE_CHANNEL_TAG: //Google
                        list.add(GGLoginType.TYPE_GOOGLE);
                        userInfo.setGoogleAccount(account);
                        userInfo.setGoogleAvatar(head);
                        userInfo.setGoogleEmail(email);
                        break;
                    case GGCoreConstants.FACEBOOK_CHANNEL_TAG: //Facebook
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
