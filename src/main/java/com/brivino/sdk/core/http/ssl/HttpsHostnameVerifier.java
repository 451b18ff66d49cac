/*
 * Hostname check that hands every call to the platform's default HttpsURLConnection verifier and
 * adds no rule of its own.
 */
package com.brivino.sdk.core.http.ssl;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 使用系统默认的域名校验
 */
public class HttpsHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The default is looked up on every call, so a later setDefaultHostnameVerifier change is
        // picked up.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
