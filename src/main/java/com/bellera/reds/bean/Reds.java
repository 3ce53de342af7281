/*
 * Holds one red packet and moves between screens as a Parcelable, as in the "reds" extra that
 * RedSubmitDataActivity reads. The Parcel constructor and writeToParcel handle the eight fields in
 * one fixed order. A field added to one must be added at the same place in the other.
 */
package com.bellera.reds.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个红包：redIntro是HTML，redDetail是分号分隔的领取条件
 */
public class Reds implements Parcelable {
    private String redId;
    private String redName;
    private String redImg;
    /**
     * This field is read and written with readDouble and writeDouble; every other numeric field is
     * an int.
     */
    private double redAmount;
    private int redTotal;
    private int redStock;
    private String redIntro;
    private String redDetail;

    public Reds() {
    }

    /**
     * Order: three strings, then the amount, total and stock, then intro and detail.
     */
    protected Reds(Parcel in) {
        redId = in.readString();
        redName = in.readString();
        redImg = in.readString();
        redAmount = in.readDouble();
        redTotal = in.readInt();
        redStock = in.readInt();
        redIntro = in.readString();
        redDetail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(redId);
        dest.writeString(redName);
        dest.writeString(redImg);
        dest.writeDouble(redAmount);
        dest.writeInt(redTotal);
        dest.writeInt(redStock);
        dest.writeString(redIntro);
        dest.writeString(redDetail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Reds> CREATOR = new Creator<Reds>() {
        @Override
        public Reds createFromParcel(Parcel in) {
            return new Reds(in);
        }

        @Override
        public Reds[] newArray(int size) {
            return new Reds[size];
        }
    };

    public String getRedId() {
        return redId;
    }

    public String getRedName() {
        return redName;
    }

    public String getRedImg() {
        return redImg;
    }

    public double getRedAmount() {
        return redAmount;
    }

    public int getRedTotal() {
        return redTotal;
    }

    public int getRedStock() {
        return redStock;
    }

    public String getRedIntro() {
        return redIntro;
    }

    /**
     * RedSubmitDataActivity splits this on ";", so it must be non-null for that screen.
     */
    public String getRedDetail() {
        return redDetail;
    }
}
