/*
 * Carries one ticket's id and condition text between screens as a Parcelable. Both fields are
 * written and read in the order id, then detail.
 */
package com.bellera.lishijituan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一张票券：tktDetail是分号分隔的领取条件
 */
public class Tickets implements Parcelable {
    private String tktId;
    private String tktDetail;

    /**
     * Must read in the same order writeToParcel writes: id first, then detail.
     */
    protected Tickets(Parcel in) {
        tktId = in.readString();
        tktDetail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tktId);
        dest.writeString(tktDetail);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<Tickets> CREATOR = new Creator<Tickets>() {
        @Override
        public Tickets createFromParcel(Parcel in) {
            return new Tickets(in);
        }

        @Override
        public Tickets[] newArray(int size) {
            return new Tickets[size];
        }
    };

    public String getTktId() {
        return tktId;
    }

    public String getTktDetail() {
        return tktDetail;
    }
}
