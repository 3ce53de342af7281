/*
 * Holds one saved address that travels between screens as a Parcelable. The Parcel constructor and
 * writeToParcel form a pair whose field order must stay identical, and the getters expose the
 * fields read-only.
 */
package com.bellera.address.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条收货地址：addArea是地区编码（AddressDao.getPCA把它换成省市区名），addDefault为1是默认地址
 */
public class AddressBean implements Parcelable {
    private String addId;
    private String addName;
    private String addPhone;
    private String addProvince;
    private String addCity;
    private String addArea;
    private String addDetail;
    private int addDefault;

    /**
     * addDefault is not a parameter here, so beans built this way keep addDefault at 0; only the
     * Parcel path can carry another value in.
     */
    public AddressBean(String addId, String addName, String addPhone, String addProvince, String addCity,
                       String addArea, String addDetail) {
        this.addId = addId;
        this.addName = addName;
        this.addPhone = addPhone;
        this.addProvince = addProvince;
        this.addCity = addCity;
        this.addArea = addArea;
        this.addDetail = addDetail;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, seven strings and then the
     * int; adding or reordering a field in one method but not the other shifts every later value.
     */
    protected AddressBean(Parcel in) {
        addId = in.readString();
        addName = in.readString();
        addPhone = in.readString();
        addProvince = in.readString();
        addCity = in.readString();
        addArea = in.readString();
        addDetail = in.readString();
        addDefault = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addId);
        dest.writeString(addName);
        dest.writeString(addPhone);
        dest.writeString(addProvince);
        dest.writeString(addCity);
        dest.writeString(addArea);
        dest.writeString(addDetail);
        dest.writeInt(addDefault);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds beans for calls such as Intent.getParcelableExtra; newArray backs unparceling into
     * typed arrays.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    public String getAddId() {
        return addId;
    }

    public String getAddName() {
        return addName;
    }

    public String getAddPhone() {
        return addPhone;
    }

    public String getAddProvince() {
        return addProvince;
    }

    public String getAddCity() {
        return addCity;
    }

    public String getAddArea() {
        return addArea;
    }

    public String getAddDetail() {
        return addDetail;
    }

    public int getAddDefault() {
        return addDefault;
    }
}
