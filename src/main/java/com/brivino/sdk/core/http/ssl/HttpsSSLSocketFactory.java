/*
 * Returns SSLSocketFactory.getDefault(), cast because that method is declared to return a plain
 * SocketFactory.
 */
package com.brivino.sdk.core.http.ssl;

import javax.net.ssl.SSLSocketFactory;

/**
 * 使用系统默认SSLContext的证书校验
 */
public class HttpsSSLSocketFactory {
    public static SSLSocketFactory factory() {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }
}
