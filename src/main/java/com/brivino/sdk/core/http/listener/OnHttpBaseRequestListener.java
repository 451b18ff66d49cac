/*
 * Callback for a request whose successful reply arrives as an HttpResponse object rather than a
 * decoded string; failures give a code and a message.
 */
package com.brivino.sdk.core.http.listener;

import com.brivino.sdk.core.http.bean.HttpResponse;

/**
 * 请求回调，响应以原始数据流返回
 */
public interface OnHttpBaseRequestListener {
    void onResponseSuccess(HttpResponse response) throws Exception;

    void onResponseError(int code, String message);
}
