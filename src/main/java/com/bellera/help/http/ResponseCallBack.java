/*
 * Single-method callback through which request helpers deliver a parsed result.
 */
package com.bellera.help.http;

/**
 * 接口请求的结果回调
 */
public interface ResponseCallBack<T> {
    void setData(T t);
}
