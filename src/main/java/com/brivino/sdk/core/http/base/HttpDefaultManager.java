/*
 * Runs each request on the thread pool over an HttpURLConnection opened by the inherited
 * openURLConnection, then posts the outcome to the main thread. GET puts the params into the URL.
 * Form POST sends them url-encoded in the body along with the caller's headers. JSON POST sends
 * the object's text. A status accepted by isOK gives the UTF-8 body to onResponseSuccess, and any
 * other status goes to onResponseError with its code and message. Exceptions become -4001 for IO
 * errors and timeouts, or -4000 for anything else.
 */
package com.brivino.sdk.core.http.base;

import com.brivino.sdk.core.http.listener.OnHttpRequestListener;
import com.brivino.sdk.core.util.FileUtils;
import com.brivino.sdk.core.util.HandlerUtils;
import com.brivino.sdk.core.util.LogUtils;
import com.brivino.sdk.core.util.ThreadPoolUtils;
import com.brivino.sdk.core.util.UrlUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.TimeoutException;

/**
 * 默认的请求实现：在线程池中请求，结果（成功和失败）都回调到主线程。
 * 连接的打开方式（超时、https校验）和文件上传沿用 HttpFileManager。
 */
public class HttpDefaultManager extends HttpFileManager {

    private static final String TAG = "HttpDefaultManager";
    private static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded;charset=utf-8";
    private static final String CONTENT_TYPE_JSON = "application/json;charset=utf-8";

    /**
     * The only instance comes from getManager through the holder class. It is created on first
     * use, and class initialization makes that thread-safe.
     */
    private HttpDefaultManager() {
    }

    public static HttpDefaultManager getManager() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final HttpDefaultManager INSTANCE = new HttpDefaultManager();
    }

    @Override
    public void requestGet(String baseUrl, Map<String, Object> params, OnHttpRequestListener listener) {
        requestGet(baseUrl, params, null, listener);
    }

    @Override
    public void requestGet(String baseUrl, Map<String, Object> params, Map<String, String> headers, OnHttpRequestListener listener) {
        // The body is null, so a GET never opens an output stream or sets Content-Type.
        request(HTTP_METHOD_GET, UrlUtils.getUrl(baseUrl, params), headers, null, null, listener);
    }

    @Override
    public void requestPost(String baseUrl, Map<String, Object> params, OnHttpRequestListener listener) {
        requestPost(baseUrl, params, null, listener);
    }

    @Override
    public void requestPost(String baseUrl, Map<String, Object> params, Map<String, String> headers, OnHttpRequestListener listener) {
        // Params are encoded into the body by UrlUtils.buildParams and sent as a form together
        // with the caller's headers.
        request(HTTP_METHOD_POST, baseUrl, headers, CONTENT_TYPE_FORM, UrlUtils.buildParams(params), listener);
    }

    @Override
    public void requestPost(String baseUrl, JSONObject params, OnHttpRequestListener listener) {
        // params must be non-null, because toString is called on it here; this path sends no
        // caller headers.
        request(HTTP_METHOD_POST, baseUrl, null, CONTENT_TYPE_JSON, params.toString(), listener);
    }

    /**
     * @param body 为null时不写请求体
     */
    private void request(final String method, final String url, final Map<String, String> headers,
                         final String contentType, final String body, final OnHttpRequestListener listener) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    LogUtils.i(TAG, "request " + method + " url:" + url);
                    conn = openURLConnection(url);
                    conn.setRequestMethod(method);
                    // 请求头含有token，不写入日志
                    if (headers != null) {
                        for (Map.Entry<String, String> header : headers.entrySet()) {
                            conn.setRequestProperty(header.getKey(), header.getValue());
                        }
                    }
                    // setDoOutput must come before getOutputStream, and Content-Type is set only
                    // when there is a body.
                    if (body != null) {
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", contentType);
                        OutputStream os = conn.getOutputStream();
                        os.write(body.getBytes(CHARSET_UTF8));
                        // The stream is closed before reading the response, so the whole body has
                        // been written when the status is requested.
                        os.close();
                    }
                    int httpStatus = conn.getResponseCode();
                    LogUtils.i(TAG, "request httpStatus = " + httpStatus);
                    if (isOK(httpStatus)) {
                        postSuccess(new String(FileUtils.readBytes(conn.getInputStream()), CHARSET_UTF8), listener);
                    } else {
                        // A non-OK status passes the HTTP code, for example 404 with its message;
                        // a positive code makes ErrorBean report a server error.
                        postError(httpStatus, conn.getResponseMessage(), listener);
                    }
                } catch (Exception e) {
                    // 与 HttpFileManager 相同的错误码：IO类异常（域名、连接、超时、SSL等）为-4001，其余为-4000
                    if (e instanceof IOException || e instanceof TimeoutException) {
                        LogUtils.i(TAG, "网络连接异常:" + e.getMessage());
                        postError(-4001, "网络连接异常", listener);
                    } else {
                        postError(-4000, e.getMessage(), listener);
                    }
                } finally {
                    // Runs after success, an HTTP error and an exception alike. conn is still null
                    // if openURLConnection threw, so closeConnection receives null in that case.
                    closeConnection(conn);
                }
            }
        });
    }

    private void postSuccess(final String response, final OnHttpRequestListener listener) {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The callback is checked for null here, on the main thread, so a request made
                // without a listener still runs and just drops its result.
                if (listener != null) {
                    try {
                        // An exception thrown by the success callback is caught and logged. It is
                        // not turned into an error callback and does not reach the main thread.
                        listener.onResponseSuccess(response);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "onResponseSuccess e = " + e.getMessage());
                    }
                }
            }
        });
    }

    private void postError(final int code, final String message, final OnHttpRequestListener listener) {
        HandlerUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // onResponseError runs with no try block, so anything it throws reaches the
                    // main thread's own handling.
                    listener.onResponseError(code, message);
                }
            }
        });
    }
}
