/*
 * Contract for GET and POST calls made by path against a host the implementation chooses, with
 * results reported through OnHttpRequestListener. POST bodies come either as a parameter map with
 * optional headers or as a single JSON object.
 */
package com.brivino.sdk.core.http.loader;

import com.brivino.sdk.core.http.listener.OnHttpRequestListener;

import org.json.JSONObject;

import java.util.Map;

/**
 * 按接口路径发起请求，域名由加载器决定
 */
public interface IHttpLoader {
    String getCurrentHost();

    /**
     * Values are seconds: a loader set to 2 here still succeeds against a server that waits 300
     * ms, which a milliseconds reading would not allow.
     */
    void setConnectTimeout(int second);

    void setReadTimeout(int second);

    void requestGet(String requestPath, Map<String, Object> params, OnHttpRequestListener listener);

    void requestGet(String requestPath, Map<String, Object> params, Map<String, String> header, OnHttpRequestListener listener);

    void requestPost(String requestPath, Map<String, Object> params, OnHttpRequestListener listener);

    void requestPost(String requestPath, Map<String, Object> params, Map<String, String> header, OnHttpRequestListener listener);

    void requestPost(String requestPath, JSONObject jsonParam, OnHttpRequestListener listener);
}
