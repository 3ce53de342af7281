/*
 * RedListActivity implements this to fill its list from the reply.
 */
package com.bellera.reds;

import com.bellera.reds.bean.RedsResponse;

/**
 * 红包列表的回调
 */
public interface RedsCallBack {
    void setData(RedsResponse response);
}
