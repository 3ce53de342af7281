/*
 * Profile of the logged-in user as a Serializable, so the whole object can go into an intent or be
 * written out. Nick, avatar and phone can be changed after loading; id, level and QR code are
 * read-only.
 */
package com.bellera.lishijituan.bean;

import java.io.Serializable;

/**
 * 登录用户的资料
 */
public class Users implements Serializable {
    private String userId;
    private String userNick;
    private String userAvatar;
    private int userLevel;
    private String userPhone;
    private String userQrCode;

    public String getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /** 邀请函的二维码图片地址 */
    public String getUserQrCode() {
        return userQrCode;
    }
}
