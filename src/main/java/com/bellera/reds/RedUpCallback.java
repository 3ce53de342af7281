/*
 * RedSubmitDataActivity implements this to finish or show an error from the reply.
 */
package com.bellera.reds;

import com.bellera.reds.bean.RedUpResponse;

/**
 * 红包申请提交的回调
 */
public interface RedUpCallback {
    void setData(RedUpResponse response);
}
