package com.brivino.sdk.core.http.base;

import com.brivino.sdk.core.http.bean.HttpResponse;
import com.brivino.sdk.core.http.listener.OnHttpBaseRequestListener;
import com.brivino.sdk.core.http.listener.OnHttpRequestListener;
import com.brivino.sdk.core.util.LogUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 网络请求管理的基类
 */
public abstract class IHttpManager {

    /**
     * Holds the runtime subclass's simple name. In HttpFileManager its own static TAG hides this
     * field.
     */
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * 请求连接超时时间7秒，默认
     */
    protected static final int CONNECT_TIMEOUT = 7000;
    /**
     * 请求读取超时时间7秒，默认
     */
    protected static final int READ_TIMEOUT = 7000;
    /**
     * Timeouts are in milliseconds, per instance, and default to 7000.
     */
    protected int connectTimeout = CONNECT_TIMEOUT;
    protected int readTimeout = READ_TIMEOUT;
    protected static final String CHARSET_UTF8 = "UTF-8";
    protected static final String REQ_PROPERTY_CONNECTION = "Connection";
    protected static final String REQ_VALUE_CONNECTION = "Keep-Alive";
    protected static final String HTTP_METHOD_GET = "GET";
    protected static final String HTTP_METHOD_POST = "POST";


    public IHttpManager() {

    }

    /**
     * HttpURLConnection treats 0 as no timeout and rejects negative values when the connection
     * opens.
     */
    public void setConnectTimeout(int timeout) {
        this.connectTimeout = timeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * 开启链接
     *
     * @param url 请求的地址
     * @return HttpURLConnection
     * @throws IOException 异常
     */
    protected abstract HttpURLConnection openURLConnection(String url) throws IOException;

    /**
     * Get请求
     *
     * @param baseUrl  请求的地址
     * @param params   请求的参数
     * @param listener 回调接口
     */
    public abstract void requestGet(String baseUrl, Map<String, Object> params,
                                    OnHttpRequestListener listener);


    /**
     * Get请求
     *
     * @param baseUrl  请求的地址
     * @param params   请求的参数
     * @param listener 回调接口
     */
    public abstract void requestGet(String baseUrl, Map<String, Object> params, Map<String, String> headers,
                                    OnHttpRequestListener listener);

    /**
     * Post请求
     *
     * @param baseUrl  请求的地址
     * @param params   请求的参数
     * @param listener 回调接口
     */
    public abstract void requestPost(String baseUrl, Map<String, Object> params,
                                     OnHttpRequestListener listener);

    /**
     * Post请求
     *
     * @param baseUrl  请求的地址
     * @param params   请求的参数
     * @param listener 回调接口
     */
    public abstract void requestPost(String baseUrl, Map<String, Object> params, Map<String, String> headers,
                                     OnHttpRequestListener listener);

    /**
     * Post请求
     *
     * @param baseUrl  请求的地址
     * @param params   请求的参数
     * @param listener 回调接口
     */
    public abstract void requestPost(String baseUrl, JSONObject params,
                                     OnHttpRequestListener listener);

    /**
     * Get请求
     *
     * @param baseUrl  请求的地址
     * @param params   请求的参数
     * @param headers  请求头
     * @param listener 回调接口，
     */
    public abstract void requestBaseGet(String baseUrl, Map<String, Object> params, Map<String, String> headers,
                                        OnHttpBaseRequestListener listener);

    /**
     * Post请求
     *
     * @param baseUrl  请求的地址
     * @param params   请求的参数
     * @param headers  请求头
     * @param listener 回调接口，
     */
    public abstract void requestBasePost(String baseUrl, Map<String, Object> params, Map<String, String> headers,
                                         OnHttpBaseRequestListener listener);


    /**
     * 解析响应数据，并回调给调用者
     * 特别注意：如果返回的是原始的数据流，则应该手动关闭网络连接
     */
    protected void parseBaseResponse(HttpURLConnection conn, OnHttpBaseRequestListener listener) throws Exception {
        // This sends the request if it has not gone yet. It returns -1 for a reply that is not
        // valid HTTP, which then goes down the error path.
        int httpStatus = conn.getResponseCode();
        LogUtils.i(TAG, "parseBaseResponse httpStatus = " + httpStatus);
        if (isOK(httpStatus)) {
            // 服务端返回正常
            if (listener != null) {
                try {
                    // Listener exceptions are logged and not rethrown, so the caller's catch never
                    // sends a second, error callback for the same request.
                    listener.onResponseSuccess(new HttpResponse(conn.getInputStream(), conn.getContentLength()));
                } catch (Exception e) {
                    LogUtils.i(TAG, "parseBaseResponse e = " + e.getMessage());
                }
            }
        } else {
            // 服务端返回错误
            if (listener != null) {
                try {
                    // The HTTP status is passed as the error code, for example 404 or 500.
                    listener.onResponseError(httpStatus, conn.getResponseMessage());
                } catch (IOException e) {
                    LogUtils.e(TAG, "parseBaseResponse e = " + e.getMessage());
                }
            }
        }
    }


    /**
     * 关闭HttpURLConnection连接
     */
    protected void closeConnection(HttpURLConnection conn) {
        if (conn != null) {
            conn.disconnect();
        }
    }


    /**
     * Only 200 counts as success. Other 2xx codes such as 201 or 204 are reported as errors.
     */
    protected boolean isOK(int code) {
        return code == HttpURLConnection.HTTP_OK;
    }
}
