/*
 * Login platforms with their numeric platform codes, made Parcelable so a value can be written to
 * and read from a Parcel.
 */
package com.gg.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public enum GGLoginType implements Parcelable {
    TYPE_UNKNOWN(-1),
    TYPE_ACCOUNT(0),
    TYPE_FACEBOOK(1),
    TYPE_GUEST(2),
    TYPE_GOOGLE(3);

    /**
     * The platform code is not the ordinal: TYPE_UNKNOWN has ordinal 0 but code -1, and
     * TYPE_ACCOUNT has ordinal 1 but code 0.
     */
    private int platform;

    GGLoginType(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The ordinal, not the platform code, is written, and createFromParcel reads it back
        // through values(). Reordering the constants therefore changes the parcel encoding.
        parcel.writeInt(this.ordinal());
    }

    public static final Creator<GGLoginType> CREATOR = new Creator<GGLoginType>() {
        @Override
        public GGLoginType createFromParcel(Parcel parcel) {
            // An int outside 0 to 4 throws ArrayIndexOutOfBoundsException.
            return GGLoginType.values()[parcel.readInt()];
        }

        @Override
        public GGLoginType[] newArray(int size) {
            return new GGLoginType[size];
        }
    };

    /**
     * Maps a platform code back to its constant; for example, 3 gives TYPE_GOOGLE. -1 and any
     * unlisted code, such as 7, give TYPE_UNKNOWN.
     */
    public static GGLoginType toPlatform(int platform) {
        switch (platform) {
            case 0:
                return TYPE_ACCOUNT;
            case 1:
                return TYPE_FACEBOOK;
            case 2:
                return TYPE_GUEST;
            case 3:
                return TYPE_GOOGLE;
            default:
                return TYPE_UNKNOWN;
        }
    }
}
