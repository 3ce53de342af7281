/*
 * Single-method callback that delivers a whole list of image strings.
 */
package com.bellera.lishijituan.utils;

import java.util.ArrayList;

/**
 * 回调接口 用来传值的
 */
public interface UpLoadPicCallBack {
    void setCompleteImage(ArrayList<String> images);
}
