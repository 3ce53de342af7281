/*
 * Single-image form of UpLoadPicCallBack, delivering one image string per call.
 */
package com.bellera.lishijituan.utils;

public interface UpLoadPicCallBack1 {
    void setCompleteImage(String image);
}
