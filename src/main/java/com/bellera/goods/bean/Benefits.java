/*
 * Carries one welfare item between screens as a Parcelable, and can combine an item with its
 * application status into a MyBenefit. The Parcel constructor and writeToParcel must list all
 * eleven fields in the same order. The home list shows only the first entry of benImg, and the
 * apply screen turns each entry of benRemark into one row.
 */
package com.bellera.goods.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellera.lishijituan.bean.MyBenefit;

/**
 * 一件福利商品：benImg是逗号分隔的图片地址，benRemark是分号分隔的领取条件
 */
public class Benefits implements Parcelable {
    private String benId;
    private String benName;
    private String benImg;
    private String benRemark;
    private String benSpec;
    private double benPrice;
    private int benTotal;
    private int benStock;
    /**
     * benTotal has a getter, but benLimit and benType have none; they leave this class only
     * through toMyBenefit.
     */
    private int benLimit;
    private int benType;
    /** 申请时要上传的照片数 */
    private int benVerify;

    public Benefits() {
    }

    /**
     * Order is five strings, one double and then five ints, mirroring writeToParcel exactly.
     */
    protected Benefits(Parcel in) {
        benId = in.readString();
        benName = in.readString();
        benImg = in.readString();
        benRemark = in.readString();
        benSpec = in.readString();
        benPrice = in.readDouble();
        benTotal = in.readInt();
        benStock = in.readInt();
        benLimit = in.readInt();
        benType = in.readInt();
        benVerify = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(benId);
        dest.writeString(benName);
        dest.writeString(benImg);
        dest.writeString(benRemark);
        dest.writeString(benSpec);
        dest.writeDouble(benPrice);
        dest.writeInt(benTotal);
        dest.writeInt(benStock);
        dest.writeInt(benLimit);
        dest.writeInt(benType);
        dest.writeInt(benVerify);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Benefits> CREATOR = new Creator<Benefits>() {
        @Override
        public Benefits createFromParcel(Parcel in) {
            return new Benefits(in);
        }

        @Override
        public Benefits[] newArray(int size) {
            return new Benefits[size];
        }
    };

    /**
     * 申请后的福利：带上申请的收货地址、状态和运费，供支付运费页面使用
     */
    public static MyBenefit toMyBenefit(Benefits benefits, BenefitsApplayStatus status) {
        // The item supplies id, name, images, limit and type; the address fields, freight and
        // status all come from the status object.
        return new MyBenefit(benefits.benId, benefits.benName, benefits.benImg, benefits.benLimit,
                status.getAddId(), status.getAddName(), status.getAddPhone(), status.getAddProvince(),
                status.getAddCity(), status.getAddArea(), status.getAddDetail(), status.getFreight(),
                status.getStatus(), benefits.benType);
    }

    public String getBenId() {
        return benId;
    }

    public String getBenName() {
        return benName;
    }

    public String getBenImg() {
        return benImg;
    }

    public String getBenRemark() {
        return benRemark;
    }

    public String getBenSpec() {
        return benSpec;
    }

    public double getBenPrice() {
        return benPrice;
    }

    public int getBenTotal() {
        return benTotal;
    }

    public int getBenStock() {
        return benStock;
    }

    public int getBenVerify() {
        return benVerify;
    }
}
