/*
 * Holds the body stream and declared length of a successful response, built by parseBaseResponse
 * from the connection's input stream and getContentLength.
 */
package com.brivino.sdk.core.http.bean;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public class HttpResponse {

    private InputStream responseStream;
    private Map<String, List<String>> headerMap;
    /**
     * Is -1 when the server sends no Content-Length header.
     */
    private int contentLength;

    public HttpResponse(InputStream responseStream, int contentLength) {
        this.responseStream = responseStream;
        this.contentLength = contentLength;
    }

    public InputStream getResponseStream() {
        return responseStream;
    }

    public int getContentLength() {
        return contentLength;
    }

}
