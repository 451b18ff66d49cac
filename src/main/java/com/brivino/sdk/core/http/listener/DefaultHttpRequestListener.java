/*
 * Concrete listener that only logs: successful responses, which SimpleHttpRequestListener has
 * already checked are non-empty, and error codes with their messages all go to LogUtils.
 */
package com.brivino.sdk.core.http.listener;

import com.brivino.sdk.core.util.LogUtils;

/**
 * @Description: 默认的请求接口暴露，使用此类的时候，onResult方法不会返回异常，简单响应code和message
 */
public class DefaultHttpRequestListener extends SimpleHttpRequestListener {
    private static final String TAG = "DefaultHttpRequestListener";

    @Override
    public void onResult(String response) throws Exception {
        //此处可以对数据做解析，建议使用 SimpleHttpRequestListener 类
        LogUtils.i(TAG, "response = " + response);
    }

    @Override
    public void onError(int code, String message) {
        LogUtils.i(TAG, "code = " + code + ", message" + message);
    }
}
