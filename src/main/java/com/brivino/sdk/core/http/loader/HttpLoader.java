/*
 * Sends GET and POST requests to paths under a configured host and, when a request fails, switches
 * once to the config's alternate host and repeats the same request there. Each request method
 * builds the URL from currentHost and hands it to the IHttpManager. It wraps the caller's listener
 * in a wrapper whose error branch calls checkAlternateHost and re-enters the same method. The
 * switch is kept in currentHost, so every later request from this loader also goes to the
 * alternate host.
 */
package com.brivino.sdk.core.http.loader;

import android.text.TextUtils;

import com.brivino.sdk.core.env.EnvConfig;
import com.brivino.sdk.core.http.base.HttpDefaultManager;
import com.brivino.sdk.core.http.base.IHttpManager;
import com.brivino.sdk.core.http.listener.OnHttpRequestListener;

import java.util.Map;

import org.json.JSONObject;

public class HttpLoader implements IHttpLoader {
    private String TAG = getClass().getSimpleName();
    private EnvConfig config;
    /**
     * Starts as the config's current host and is replaced by the alternate host at most once; no
     * code here switches it back.
     */
    private String currentHost;
    private IHttpManager httpManager;
    private int connectTimeout;
    private int readTimeout;

    public HttpLoader(EnvConfig config) {
        this.config = config;
        this.currentHost = config.currentHost;
        httpManager = HttpDefaultManager.getManager();
    }

    @Override
    public String getCurrentHost() {
        return currentHost;
    }

    /**
     * Plain concatenation with no separator added, so requestPath must carry any leading slash the
     * host lacks.
     */
    private String buildUrl(String requestPath) {
        return currentHost + requestPath;
    }

    /**
     * Returns true only when it has just switched hosts; an empty alternate host, or one already
     * in use, gives false. Example: current A, alternate B. The first failure switches to B and
     * returns true. A second failure finds B in use and returns false, which ends the retry.
     */
    private boolean checkAlternateHost() {
        if (TextUtils.isEmpty(config.alternateHost)) {
            return false;
        }
        if (currentHost.equals(config.alternateHost)) {
            return false;
        }
        currentHost = config.alternateHost;
        return true;
    }

    @Override
    public void setConnectTimeout(int second) {
        // Seconds are converted to milliseconds for the manager, e.g. 5 becomes 5000; zero or
        // negative values leave the existing timeout untouched.
        if (second > 0) {
            httpManager.setConnectTimeout(second * 1000);
        }
    }

    @Override
    public void setReadTimeout(int second) {
        if (second > 0) {
            httpManager.setReadTimeout(second * 1000);
        }
    }

    @Override
    public void requestGet(final String requestPath, final Map<String, Object> params, final OnHttpRequestListener listener) {
        requestGet(requestPath, params, null, listener);
    }

    @Override
    public void requestGet(final String requestPath, final Map<String, Object> params, final Map<String, String> header, final OnHttpRequestListener listener) {
        String url = buildUrl(requestPath);

        // Success passes straight through; with a null listener both outcomes are dropped.
        httpManager.requestGet(url, params, header, new OnHttpRequestListener() {
            @Override
            public void onResponseSuccess(String response) throws Exception {
                if (listener != null) {
                    listener.onResponseSuccess(response);
                }
            }

            @Override
            public void onResponseError(int errorCode, String errorMsg) {
                if (checkAlternateHost()) {
                    // Retries with the same params and header objects; the URL is rebuilt inside,
                    // so it now points at the alternate host.
                    requestGet(requestPath, params, header, listener);
                } else {
                    if (listener != null) {
                        listener.onResponseError(errorCode, errorMsg);
                    }
                }
            }
        });
    }

    @Override
    public void requestPost(String requestPath, Map<String, Object> params, OnHttpRequestListener listener) {
        requestPost(requestPath, params, null, listener);
    }

    @Override
    public void requestPost(final String requestPath, final Map<String, Object> params, final Map<String, String> header, final OnHttpRequestListener listener) {
        String url = buildUrl(requestPath);

        httpManager.requestPost(url, params, header, new OnHttpRequestListener() {
            @Override
            public void onResponseSuccess(String response) throws Exception {
                if (listener != null) {
                    listener.onResponseSuccess(response);
                }
            }

            @Override
            public void onResponseError(int errorCode, String errorMsg) {
                if (checkAlternateHost()) {
                    requestPost(requestPath, params, header, listener);
                } else {
                    if (listener != null) {
                        listener.onResponseError(errorCode, errorMsg);
                    }
                }
            }
        });
    }

    @Override
    public void requestPost(final String requestPath, final JSONObject jsonParam, final OnHttpRequestListener listener) {
        String url = buildUrl(requestPath);

        // Sends the JSON body without a header map, and its retry goes through this same JSON
        // overload.
        httpManager.requestPost(url, jsonParam, new OnHttpRequestListener() {
            @Override
            public void onResponseSuccess(String response) throws Exception {
                if (listener != null) {
                    listener.onResponseSuccess(response);
                }
            }

            @Override
            public void onResponseError(int errorCode, String errorMsg) {
                if (checkAlternateHost()) {
                    requestPost(requestPath, jsonParam, listener);
                } else {
                    if (listener != null) {
                        listener.onResponseError(errorCode, errorMsg);
                    }
                }
            }
        });
    }

}
