/*
 * Adapts OnHttpRequestListener's two callbacks to onResult and onError: empty responses and
 * exceptions from onResult become error calls, and every error is logged before onError runs.
 */
package com.brivino.sdk.core.http.listener;

import android.text.TextUtils;

import com.brivino.sdk.core.util.LogUtils;

public abstract class SimpleHttpRequestListener implements OnHttpRequestListener {
    private static final String TAG = "HttpRequest";
    public static final String ERR_MSG_SERVER_EXCEPTION = "服务端异常";

    @Override
    public void onResponseSuccess(String response) throws Exception {
        try {
            // A null or empty response gives code 110003, and onResult is not called.
            if (TextUtils.isEmpty(response)) {
                onResponseError(110003, ERR_MSG_SERVER_EXCEPTION);
                return;
            }
            LogUtils.i(TAG, "响应数据：" + response);
            onResult(response);
        } catch (Exception e) {
            // Any exception thrown by onResult, or by the logging before it, becomes code 110004
            // with the exception's message.
            onResponseError(110004, e.getMessage());
        }
    }

    @Override
    public void onResponseError(int code, String message) {
        LogUtils.e(TAG, errorTextFormat(code, message));
        onError(code, message);
    }

    private String errorTextFormat(int code, String message) {
        return "请求错误：code = " + code + ", message = " + message;
    }


    /**
     * 访问成功
     *
     * @param response 请求的数据
     */
    public abstract void onResult(final String response) throws Exception;


    /**
     * 请求错误时回调该方法
     *
     * @param code    回调错误时附带的错误码
     * @param message 回调错误时附带的错误描述
     */
    public abstract void onError(int code, String message);


}
