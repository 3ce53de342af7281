/*
 * Member verification data carried between screens as a Parcelable and filled from the server
 * through LeeResponse. The Parcel constructor must read the int and then the two strings in the
 * same order that writeToParcel writes them.
 */
package com.bellera.help.islee;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 会员认证信息：userIfLee 1 已认证，0 审核中，-1 未申请
 */
public class Lee implements Parcelable {
    private int userIfLee;
    private String userName;
    private String userPhone;

    /**
     * A default-built Lee has userIfLee 0, which by the codes above reads as under review.
     */
    public Lee() {
    }

    protected Lee(Parcel in) {
        userIfLee = in.readInt();
        userName = in.readString();
        userPhone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userIfLee);
        dest.writeString(userName);
        dest.writeString(userPhone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Lee> CREATOR = new Creator<Lee>() {
        @Override
        public Lee createFromParcel(Parcel in) {
            return new Lee(in);
        }

        @Override
        public Lee[] newArray(int size) {
            return new Lee[size];
        }
    };

    public int getUserIfLee() {
        return userIfLee;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
