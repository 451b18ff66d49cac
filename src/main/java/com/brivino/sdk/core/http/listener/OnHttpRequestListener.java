/*
 * Callback that receives the response body already read into a String on success, or an error code
 * and message.
 */
package com.brivino.sdk.core.http.listener;

/**
 * 请求回调，响应体以字符串返回
 */
public interface OnHttpRequestListener {
    void onResponseSuccess(String response) throws Exception;

    void onResponseError(int code, String message);
}
