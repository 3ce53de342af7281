/*
 * Single-method callback that receives the parsed member verification response.
 */
package com.bellera.help.islee;

/**
 * 会员认证信息的回调
 */
public interface LeeCallBack {
    void setData(LeeResponse response);
}
