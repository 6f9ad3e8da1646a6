/*
 * Carries one game character's details (area, id, name, level, VIP level and sex) and implements
 * Parcelable so the record can be flattened into an Android Parcel and rebuilt from one.
 * writeToParcel and the Parcel constructor must handle the fields in the same sequence. CREATOR is
 * the entry point the platform uses to rebuild single instances and arrays.
 */
package com.gg.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GGGameRoleInfo implements Parcelable {
    private String gameRoleArea;//游戏区服ID
    private String gameRoleId;//游戏角色ID
    private String gameRoleName;//游戏角色
    private int gameRoleLevel;//游戏等级
    private int gameRoleVLevel;//VIP等级
    private String gameRoleSex;//角色性别

    /**
     * Leaves the four strings null and both levels 0 until the setters are called.
     */
    public GGGameRoleInfo() {
    }


    /**
     * Reads in the exact order writeToParcel writes. gameRoleArea comes last even though it is
     * declared first, so reordering either side alone would shift every later value into the wrong
     * field.
     */
    protected GGGameRoleInfo(Parcel in) {
        gameRoleId = in.readString();
        gameRoleName = in.readString();
        gameRoleLevel = in.readInt();
        gameRoleVLevel = in.readInt();
        gameRoleSex = in.readString();
        gameRoleArea = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gameRoleId);
        dest.writeString(gameRoleName);
        dest.writeInt(gameRoleLevel);
        dest.writeInt(gameRoleVLevel);
        dest.writeString(gameRoleSex);
        dest.writeString(gameRoleArea);
    }

    @Override
    public int describeContents() {
        // 0 means no special contents, such as file descriptors, are flagged for this object.
        return 0;
    }

    public static final Creator<GGGameRoleInfo> CREATOR = new Creator<GGGameRoleInfo>() {
        @Override
        public GGGameRoleInfo createFromParcel(Parcel in) {
            return new GGGameRoleInfo(in);
        }

        @Override
        public GGGameRoleInfo[] newArray(int size) {
            return new GGGameRoleInfo[size];
        }
    };

    public String getGameRoleId() {
        return gameRoleId;
    }

    public void setGameRoleId(String gameRoleId) {
        this.gameRoleId = gameRoleId;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public void setGameRoleName(String gameRoleName) {
        this.gameRoleName = gameRoleName;
    }

    public int getGameRoleLevel() {
        return gameRoleLevel;
    }

    public void setGameRoleLevel(int gameRoleLevel) {
        this.gameRoleLevel = gameRoleLevel;
    }

    public int getGameRoleVLevel() {
        return gameRoleVLevel;
    }

    public void setGameRoleVLevel(int gameRoleVLevel) {
        this.gameRoleVLevel = gameRoleVLevel;
    }

    public String getGameRoleSex() {
        return gameRoleSex;
    }

    public void setGameRoleSex(String gameRoleSex) {
        this.gameRoleSex = gameRoleSex;
    }

    public String getGameRoleArea() {
        return gameRoleArea;
    }

    public void setGameRoleArea(String gameRoleArea) {
        this.gameRoleArea = gameRoleArea;
    }
}
