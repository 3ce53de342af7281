/*
 * Carries one resource between screens as a Parcelable. The Parcel constructor reads the fields in
 * exactly the order writeToParcel writes them, and CREATOR is the entry point Android uses to
 * rebuild the object. There are only getters, so values come from a parcel and are then read-only.
 */
package com.bellera.lishijituan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 一项资源：resCondition是分号分隔的申请条件，resVerify是申请时要上传的照片数
 */
public class Resources implements Parcelable {
    private String resId;
    private String resName;
    private String resCondition;
    private int resVerify;
    private ArrayList<String> resIntro;

    /**
     * The read order must match writeToParcel field for field: id, name, condition, verify count,
     * intro list. Changing one side alone shifts every later value.
     */
    protected Resources(Parcel in) {
        resId = in.readString();
        resName = in.readString();
        resCondition = in.readString();
        resVerify = in.readInt();
        // Builds a new list; a null list written by writeStringList reads back as null.
        resIntro = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resId);
        dest.writeString(resName);
        dest.writeString(resCondition);
        dest.writeInt(resVerify);
        dest.writeStringList(resIntro);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<Resources> CREATOR = new Creator<Resources>() {
        @Override
        public Resources createFromParcel(Parcel in) {
            return new Resources(in);
        }

        @Override
        public Resources[] newArray(int size) {
            return new Resources[size];
        }
    };

    public String getResId() {
        return resId;
    }

    public String getResName() {
        return resName;
    }

    public String getResCondition() {
        return resCondition;
    }

    public int getResVerify() {
        return resVerify;
    }

    public ArrayList<String> getResIntro() {
        return resIntro;
    }
}
