/*
 * Carries one benefit with the same fields as BenefitDTO, plus a province, city and area for the
 * address, and moves it between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must keep the same field order. CREATOR is the entry point Android uses to rebuild
 * an instance from a Parcel.
 */
package com.bellera.lishijituan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 我的权益页面的Res对象
 */
public class MyBenefit implements Parcelable {
    private String benId;

    private String benName;

    private String benImg;

    private int benLimit;

    /**
     * Kept separate from the province, city, area and detail fields. The class never builds one
     * from the others; each field is set and parcelled on its own.
     */
    private String benAddress;

    private String benAddName;

    private String benPhone;

    private String benAddProvince;

    private String benAddCity;

    private String benAddArea;

    private String benAddDetail;

    private double benAmount;

    private int benStatus;

    private int benType;

    public MyBenefit() {
    }

    /**
     * Positional constructor taking fourteen values in field order. Ten of them are Strings, so
     * swapped address parts such as province, city, area or detail still compile.
     */
    public MyBenefit(String benId, String benName, String benImg, int benLimit
            , String benAddress, String benAddName, String benPhone, String benAddProvince
            , String benAddCity, String benAddArea, String benAddDetail, double benAmount
            , int benStatus, int benType) {
        this.benId = benId;
        this.benName = benName;
        this.benImg = benImg;
        this.benLimit = benLimit;
        this.benAddress = benAddress;
        this.benAddName = benAddName;
        this.benPhone = benPhone;
        this.benAddProvince = benAddProvince;
        this.benAddCity = benAddCity;
        this.benAddArea = benAddArea;
        this.benAddDetail = benAddDetail;
        this.benAmount = benAmount;
        this.benStatus = benStatus;
        this.benType = benType;
    }

    /**
     * Reads the fields back in the order writeToParcel writes them. The three extra address parts
     * sit between benPhone and benAddDetail, so this layout differs from BenefitDTO's, and a
     * Parcel written by one class cannot be read by the other's Creator.
     */
    protected MyBenefit(Parcel in) {
        benId = in.readString();
        benName = in.readString();
        benImg = in.readString();
        benLimit = in.readInt();
        benAddress = in.readString();
        benAddName = in.readString();
        benPhone = in.readString();
        benAddProvince = in.readString();
        benAddCity = in.readString();
        benAddArea = in.readString();
        benAddDetail = in.readString();
        benAmount = in.readDouble();
        benStatus = in.readInt();
        benType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(benId);
        dest.writeString(benName);
        dest.writeString(benImg);
        dest.writeInt(benLimit);
        dest.writeString(benAddress);
        dest.writeString(benAddName);
        dest.writeString(benPhone);
        dest.writeString(benAddProvince);
        dest.writeString(benAddCity);
        dest.writeString(benAddArea);
        dest.writeString(benAddDetail);
        dest.writeDouble(benAmount);
        dest.writeInt(benStatus);
        dest.writeInt(benType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Found by Android through its name. createFromParcel delegates to the Parcel constructor, and
     * newArray returns an array of nulls of the requested length.
     */
    public static final Creator<MyBenefit> CREATOR = new Creator<MyBenefit>() {
        @Override
        public MyBenefit createFromParcel(Parcel in) {
            return new MyBenefit(in);
        }

        @Override
        public MyBenefit[] newArray(int size) {
            return new MyBenefit[size];
        }
    };

    public String getBenId() {
        return benId;
    }

    public void setBenId(String benId) {
        this.benId = benId;
    }

    public String getBenName() {
        return benName;
    }

    public void setBenName(String benName) {
        this.benName = benName;
    }

    public String getBenImg() {
        return benImg;
    }

    public void setBenImg(String benImg) {
        this.benImg = benImg;
    }

    public int getBenLimit() {
        return benLimit;
    }

    public void setBenLimit(int benLimit) {
        this.benLimit = benLimit;
    }

    public String getBenAddress() {
        return benAddress;
    }

    public void setBenAddress(String benAddress) {
        this.benAddress = benAddress;
    }

    public String getBenAddName() {
        return benAddName;
    }

    public void setBenAddName(String benAddName) {
        this.benAddName = benAddName;
    }

    public String getBenPhone() {
        return benPhone;
    }

    public void setBenPhone(String benPhone) {
        this.benPhone = benPhone;
    }

    public String getBenAddDetail() {
        return benAddDetail;
    }

    public void setBenAddDetail(String benAddDetail) {
        this.benAddDetail = benAddDetail;
    }

    public double getBenAmount() {
        return benAmount;
    }

    public void setBenAmount(double benAmount) {
        this.benAmount = benAmount;
    }

    public int getBenStatus() {
        return benStatus;
    }

    public void setBenStatus(int benStatus) {
        this.benStatus = benStatus;
    }

    public int getBenType() {
        return benType;
    }

    public void setBenType(int benType) {
        this.benType = benType;
    }

    /**
     * These accessors come after the others, but their fields are parcelled before benAddDetail.
     * The order of accessors has no effect on the Parcel layout.
     */
    public String getBenAddProvince() {
        return benAddProvince;
    }

    public void setBenAddProvince(String benAddProvince) {
        this.benAddProvince = benAddProvince;
    }

    public String getBenAddCity() {
        return benAddCity;
    }

    public void setBenAddCity(String benAddCity) {
        this.benAddCity = benAddCity;
    }

    public String getBenAddArea() {
        return benAddArea;
    }

    public void setBenAddArea(String benAddArea) {
        this.benAddArea = benAddArea;
    }

}
