/*
 * Holds one final Boolean, possibly null, fixed when the object is built.
 */
package com.bellera.lishijituan.eventbus;

public class FirstPageRedPoint {
    public final Boolean mIsShow;

    public FirstPageRedPoint(Boolean isShow) {
        mIsShow = isShow;
    }

}
