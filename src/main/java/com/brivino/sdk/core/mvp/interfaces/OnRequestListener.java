/*
 * Generic callback from a model to its presenter: loadSuccess with the typed payload, or
 * loadFailure with a code and message.
 */
package com.brivino.sdk.core.mvp.interfaces;

/**
 * 数据层请求结果回调
 */
public interface OnRequestListener<T> {
    void loadSuccess(T data);

    void loadFailure(int code, String msg);
}
