/*
 * Keeps user details and a few UI flags in the private SharedPreferences file userInfo; every
 * method opens that file by name, so a value written by one method is read back by its paired
 * getter. Each setter writes one key and calls commit, which saves to disk before returning and so
 * blocks the calling thread. Each getter supplies a fixed default when its key was never written,
 * and a key must be read with the same type it was written with, or SharedPreferences throws
 * ClassCastException.
 */
package com.bellera.lishijituan.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class UsersUtil {

    /**
     * Defaults to false when unset.
     */
    public static boolean isLee(Context mContext) {
        SharedPreferences mSp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);//获取sp对象
        return mSp.getBoolean("userIfLee", false);//得到键值
    }

    /**
     * Returns an empty string, not null, when no id has been saved, so callers test for emptiness
     * rather than null.
     */
    public static String getUserId(Context mContext) {
        SharedPreferences mSp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);//获取sp对象
        return mSp.getString("userId", "");//得到键值
    }

    public static String getUserImage(Context mContext) {
        SharedPreferences mSp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);//获取sp对象
        return mSp.getString("userHeadImage", "");//得到键值
    }

    public static String getUserName(Context mContext) {
        SharedPreferences mSp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);//获取sp对象
        return mSp.getString("userNick", "");//得到键值
    }

    public static void setUserId(Context mContext, String userId) {
        SharedPreferences mSp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSp.edit();//获取编辑器
        mEditor.putString("userId", userId);
        mEditor.commit();//提交修改
    }

    /**
     * Stored under userHeadImage, the key getUserImage reads.
     */
    public static void setUserImage(Context mContext,String headImagePath) {
        SharedPreferences mSp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSp.edit();//获取编辑器
        mEditor.putString("userHeadImage", headImagePath);
        mEditor.commit();//提交修改
    }



    /**
     * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed for
     * putBoolean.
     */
    public static void setIsLogin(Context mContext, Boolean mIsLogin) {
        SharedPreferences mSp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSp.edit();//获取编辑器
        mEditor.putBoolean("userIsLogin", mIsLogin);
        mEditor.commit();//提交修改
    }

    /**
     * Boxed from the primitive that getBoolean returns, so the result is never null; false until
     * setIsLogin has stored a value.
     */
    public static Boolean isLogin(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        return sp.getBoolean("userIsLogin", false);
    }




    /**
     * The flag lives under the key mywelfare, which getWeflareRedPoint reads; the method names and
     * key spelling differ, so other code reading the key directly must use mywelfare.
     */
    public static void setWeflareRedPoint(Context mContext, boolean isShow) {
        SharedPreferences mSp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSp.edit();//获取编辑器
        mEditor.putBoolean("mywelfare", isShow);
        mEditor.commit();//提交修改
    }

    public static Boolean getWeflareRedPoint(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        return sp.getBoolean("mywelfare", false);
    }

    /**
     * Stored under mysetting; getSettingRedPoint returns false until this runs.
     */
    public static void setSettingRedPoint(Context mContext, boolean isShow) {
        SharedPreferences mSp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSp.edit();//获取编辑器
        mEditor.putBoolean("mysetting", isShow);
        mEditor.commit();//提交修改
    }
    public static Boolean getSettingRedPoint(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        return sp.getBoolean("mysetting", false);
    }
    /**
     * Stored under addIsLoad and read back by getAddIsLoad, which returns false if it was never
     * set.
     */
    public static void setAddIsLoad(Context mContext, boolean isShow) {
        SharedPreferences mSp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSp.edit();//获取编辑器
        mEditor.putBoolean("addIsLoad", isShow);
        mEditor.commit();//提交修改
    }

    public static Boolean getAddIsLoad(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        return sp.getBoolean("addIsLoad", false);
    }

    public static void setAddId(Context mContext, int addId) {
        SharedPreferences mSp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSp.edit();//获取编辑器
        mEditor.putInt("addId", addId);
        mEditor.commit();//提交修改
    }

    /**
     * Falls back to 1, not 0, when setAddId has never run.
     */
    public static int getAddId(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        return sp.getInt("addId", 1);
    }
    public static void setAddName(Context mContext, String addName) {
        SharedPreferences mSp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSp.edit();//获取编辑器
        mEditor.putString("addName", addName);
        mEditor.commit();//提交修改
    }

    public static String getAddName(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);

        // Unset, this returns the text 全国 rather than an empty string.
        return sp.getString("addName", "全国");
    }
    public static void setAppVersion(Context mContext, int appVersion) {
        SharedPreferences mSp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSp.edit();//获取编辑器
        mEditor.putInt("appVersion", appVersion);
        mEditor.commit();//提交修改
    }

    /**
     * Returns 1 until setAppVersion has stored a value.
     */
    public static int getAppVersion(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        return sp.getInt("appVersion", 1);
    }
}
