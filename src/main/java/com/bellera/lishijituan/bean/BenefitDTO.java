/*
 * Holds one benefit record as plain fields with getters and setters, and lets Android pass it
 * between components as a Parcelable. writeToParcel flattens the fields into a Parcel, and the
 * Parcel constructor, reached through CREATOR, reads them back in the same order. The two must
 * stay in lockstep, since a Parcel carries no field names.
 */
package com.bellera.lishijituan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BenefitDTO implements Parcelable {

    private String benId;

    private String benName;

    private String benImg;

    private int benLimit;

    private String benAddress;

    private String benAddName;

    private String benPhone;

    private String benAddDetail;

    private double benAmount;

    private int benStatus;

    private int benType;


    public BenefitDTO() {
    }

    /**
     * Positional all-fields constructor. Eight of its parameters are Strings, several in a row, so
     * the compiler will not catch two swapped arguments such as benAddName and benPhone.
     */
    public BenefitDTO(String benId, String benName, String benImg, int benLimit, String benAddress, String benAddName, String benPhone, String benAddDetail, double benAmount, int benStatus, int benType) {
        this.benId = benId;
        this.benName = benName;
        this.benImg = benImg;
        this.benLimit = benLimit;
        this.benAddress = benAddress;
        this.benAddName = benAddName;
        this.benPhone = benPhone;
        this.benAddDetail = benAddDetail;
        this.benAmount = benAmount;
        this.benStatus = benStatus;
        this.benType = benType;
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: three strings, an int, four
     * strings, a double, then two ints. A new field must be added at the same position in both
     * methods, or every later value is read from the wrong slot.
     */
    protected BenefitDTO(Parcel in) {
        benId = in.readString();
        benName = in.readString();
        benImg = in.readString();
        benLimit = in.readInt();
        benAddress = in.readString();
        benAddName = in.readString();
        benPhone = in.readString();
        benAddDetail = in.readString();
        benAmount = in.readDouble();
        benStatus = in.readInt();
        benType = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Creator<BenefitDTO> CREATOR = new Creator<BenefitDTO>() {
        @Override
        public BenefitDTO createFromParcel(Parcel in) {
            return new BenefitDTO(in);
        }

        @Override
        public BenefitDTO[] newArray(int size) {
            return new BenefitDTO[size];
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

    @Override
    public int describeContents() {
        // Zero because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(benId);
        parcel.writeString(benName);
        parcel.writeString(benImg);
        parcel.writeInt(benLimit);
        parcel.writeString(benAddress);
        parcel.writeString(benAddName);
        parcel.writeString(benPhone);
        parcel.writeString(benAddDetail);
        parcel.writeDouble(benAmount);
        parcel.writeInt(benStatus);
        parcel.writeInt(benType);
    }
}
