/*
 * Holds three Boolean display flags, each false by default, and derives a fourth as their logical
 * OR. The class is Serializable, so the boxed fields are serialized along with it.
 */
package com.bellera.lishijituan.bean;

import android.os.Parcel;

import java.io.Serializable;

public class NewMessage implements Serializable {

    protected NewMessage(Parcel in) {
    }

    private Boolean showMyMsgPoint = false;
    private Boolean showWelfareMsgPoint = false;
    private Boolean showSettingMsgPoint = false;
    private Boolean showMineMsgPoint = false;

    public NewMessage() {
    }

    public Boolean getShowMyMsgPoint() {
        return showMyMsgPoint;
    }

    public Boolean getShowWelfareMsgPoint() {
        return showWelfareMsgPoint;
    }

    public Boolean getShowSettingMsgPoint() {
        return showSettingMsgPoint;
    }

    /**
     * Computed from the flags rather than read from a field: true when any of the three flags is
     * true, checked left to right with short-circuiting. A flag set to null is unboxed here and
     * throws NullPointerException once evaluation reaches it.
     */
    public Boolean getShowMineMsgPoint() {
        return showMyMsgPoint || showWelfareMsgPoint || showSettingMsgPoint;
    }

    public void setShowMyMsgPoint(Boolean showMyMsgPoint) {
        this.showMyMsgPoint = showMyMsgPoint;
    }

    public void setShowWelfareMsgPoint(Boolean showWelfareMsgPoint) {
        this.showWelfareMsgPoint = showWelfareMsgPoint;
    }

    public void setShowSettingMsgPoint(Boolean showSettingMsgPoint) {
        this.showSettingMsgPoint = showSettingMsgPoint;
    }

}
