/*
 * Mutable holder of one friend's Facebook id, open id, name and avatar. All fields start null, and
 * each getter returns what its setter last stored.
 */
package com.gg.sdk.bean;

/**
 * A Facebook friend who plays the game, as GetFBFriendsRequest fills it.
 */
public class GGFBFriends {
    private String fbId;
    /**
     * Held as a separate field next to fbId, so the two ids can be read independently.
     */
    private String openId;
    private String fbName;
    private String fbAvatar;

    public GGFBFriends() {
    }

    public String getFbId() {
        return fbId;
    }

    public void setFbId(String fbId) {
        this.fbId = fbId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getFbName() {
        return fbName;
    }

    public void setFbName(String fbName) {
        this.fbName = fbName;
    }

    public String getFbAvatar() {
        return fbAvatar;
    }

    public void setFbAvatar(String fbAvatar) {
        this.fbAvatar = fbAvatar;
    }
}
