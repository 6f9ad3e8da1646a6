/*
 * Holds a signed-in user's session: open id, current login type, bound login types, token data,
 * first-login marker, and linked Google and Facebook account details. It can be flattened into an
 * Android Parcel, saved and restored as a JSON string through toJsonData and toUserInfo, and
 * turned into a GGUserInfo for callers. The parcel and JSON formats are separate: the parcel keeps
 * every field in a fixed order, while the JSON uses named keys and stores login types by their
 * platform value.
 */
package com.gg.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.gg.sdk.GGLoginType;
import com.gg.sdk.GGUserInfo;
import com.gg.sdk.core.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo implements Parcelable {
    private String openId;
    private GGLoginType loginType;
    private List<GGLoginType> bindPlatform;
    private String accessToken;
    private String expiresIn;
    private String account;
    private int firstLogin;

    private String googleAvatar;
    private String googleEmail;
    private String googleAccount;

    private String facebookAccount;

    public UserInfo() {
    }

    /**
     * Reads in the exact order writeToParcel writes. Inserting or moving a field on only one side
     * would misread every value after it.
     */
    protected UserInfo(Parcel in) {
        openId = in.readString();
        loginType = in.readParcelable(GGLoginType.class.getClassLoader());
        // Pairs with writeTypedList, which also records a null list, so a null list comes back as
        // null rather than as an empty one.
        bindPlatform = in.createTypedArrayList(GGLoginType.CREATOR);
        accessToken = in.readString();
        expiresIn = in.readString();
        account = in.readString();
        firstLogin = in.readInt();
        googleAvatar = in.readString();
        googleEmail = in.readString();
        googleAccount = in.readString();
        facebookAccount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(openId);
        // loginType is written as a nested Parcelable and is read back in the constructor with
        // GGLoginType's class loader.
        dest.writeParcelable(loginType, flags);
        dest.writeTypedList(bindPlatform);
        dest.writeString(accessToken);
        dest.writeString(expiresIn);
        dest.writeString(account);
        dest.writeInt(firstLogin);
        dest.writeString(googleAvatar);
        dest.writeString(googleEmail);
        dest.writeString(googleAccount);
        dest.writeString(facebookAccount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public GGLoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(GGLoginType loginType) {
        this.loginType = loginType;
    }

    public List<GGLoginType> getBindPlatform() {
        return bindPlatform;
    }

    public void setBindPlatform(List<GGLoginType> bindPlatform) {
        this.bindPlatform = bindPlatform;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(int firstLogin) {
        this.firstLogin = firstLogin;
    }

    public String getGoogleAvatar() {
        return googleAvatar;
    }

    public void setGoogleAvatar(String googleAvatar) {
        this.googleAvatar = googleAvatar;
    }

    public String getGoogleEmail() {
        return googleEmail;
    }

    public void setGoogleEmail(String googleEmail) {
        this.googleEmail = googleEmail;
    }

    public String getGoogleAccount() {
        return googleAccount;
    }

    public void setGoogleAccount(String googleAccount) {
        this.googleAccount = googleAccount;
    }

    public String getFacebookAccount() {
        return facebookAccount;
    }

    public void setFacebookAccount(String facebookAccount) {
        this.facebookAccount = facebookAccount;
    }

    /**
     * Builds the storage JSON. loginType and each bound type are stored as getPlatform() values,
     * and bindPlatform is written as an empty array when the list is null or empty. JSONObject.put
     * with a null value leaves the key out, so a null string field is absent from the output and
     * comes back as an empty string from toUserInfo.
     */
    public static String toJsonData(UserInfo userInfo) {
        JSONObject object = new JSONObject();
        try {
            object.put("openId", userInfo.openId);
            object.put("loginType", userInfo.loginType.getPlatform());
            object.put("accessToken", userInfo.accessToken);
            object.put("expiresIn", userInfo.expiresIn);
            object.put("account", userInfo.account);
            object.put("firstLogin", userInfo.firstLogin);
            JSONArray array = new JSONArray();
            if (userInfo.bindPlatform != null && userInfo.bindPlatform.size() > 0) {
                for (GGLoginType type : userInfo.bindPlatform) {
                    array.put(type.getPlatform());
                }
            }
            object.put("bindPlatform", array);
            object.put("facebookAccount", userInfo.facebookAccount);
            object.put("googleAccount", userInfo.googleAccount);
            object.put("googleAvatar", userInfo.googleAvatar);
            object.put("googleEmail", userInfo.googleEmail);
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when a put throws JSONException.
        return null;
    }

    public static UserInfo toUserInfo(String str) {
        // Empty input returns null without parsing; malformed JSON also ends in null through the
        // catch.
        if (StringUtil.isTextEmpty(str)) {
            return null;
        }

        try {
            JSONObject obj = new JSONObject(str);
            UserInfo userInfo = new UserInfo();
            userInfo.openId = obj.optString("openId");
            // Login types are restored through GGLoginType.toPlatform from the stored platform
            // ints; a missing loginType key passes optInt's 0.
            userInfo.loginType = GGLoginType.toPlatform(obj.optInt("loginType"));
            userInfo.accessToken = obj.optString("accessToken");
            userInfo.expiresIn = obj.optString("expiresIn");
            userInfo.account = obj.optString("account");
            userInfo.firstLogin = obj.optInt("firstLogin");

            userInfo.facebookAccount = obj.optString("facebookAccount");
            userInfo.googleAccount = obj.optString("googleAccount");
            userInfo.googleAvatar = obj.optString("googleAvatar");
            userInfo.googleEmail = obj.optString("googleEmail");

            JSONArray array = obj.optJSONArray("bindPlatform");
            List<GGLoginType> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(GGLoginType.toPlatform(array.optInt(i)));
            }
            userInfo.bindPlatform = list;
            return userInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies the session into a GGUserInfo. expiresIn and account are not carried over, and the
     * list object held in bindPlatform is itself handed to setBindLoginTypes.
     */
    public GGUserInfo getGGUserInfo() {
        GGUserInfo ggUserInfo = new GGUserInfo();
        ggUserInfo.setAccessToken(accessToken);
        ggUserInfo.setBindLoginTypes(bindPlatform);
        ggUserInfo.setLoginType(loginType);
        ggUserInfo.setOpenId(openId);
        // Only a stored 1 marks a first login; 0, 2 or any other value gives false.
        ggUserInfo.setFirstLogin(firstLogin == 1);
        ggUserInfo.setGoogleAccount(googleAccount);
        ggUserInfo.setGoogleAvatar(googleAvatar);
        ggUserInfo.setGoogleEmail(googleEmail);
        ggUserInfo.setFacebookAccount(facebookAccount);
        return ggUserInfo;
    }

    /**
     * Produces a JSON object holding just accessToken; with a null token the key is omitted and
     * the result is "{}".
     */
    public String getLoginSuccessUser() {
        JSONObject object = new JSONObject();
        try {
            object.put("accessToken", accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }
}
