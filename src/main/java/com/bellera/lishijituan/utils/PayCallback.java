/*
 * Single-method callback that hands one result string to its implementer.
 */
package com.bellera.lishijituan.utils;

/**
 * 回调接口，用来传值
 */
public interface PayCallback {
    void setResult(String result);
}
