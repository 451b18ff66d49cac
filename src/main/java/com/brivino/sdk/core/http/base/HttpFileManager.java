/*
 * Sends one file and a set of text fields as a multipart/form-data POST over HttpURLConnection.
 * requestBasePost does its work inside a Runnable given to ThreadPoolUtils.execute.
 * openURLConnection configures the connection, writeParams writes one text part per map entry,
 * writeFile writes the file part, and a closing delimiter ends the body. The status and stream
 * then go to the listener through IHttpManager.parseBaseResponse, while failures are mapped to
 * -4001 or -4000 and handed to HandlerUtils.runOnMainThread.
 */
package com.brivino.sdk.core.http.base;

import com.brivino.sdk.core.http.listener.OnHttpBaseRequestListener;
import com.brivino.sdk.core.http.listener.OnHttpRequestListener;
import com.brivino.sdk.core.http.ssl.HttpsHostnameVerifier;
import com.brivino.sdk.core.http.ssl.HttpsSSLSocketFactory;
import com.brivino.sdk.core.util.FileUtils;
import com.brivino.sdk.core.util.HandlerUtils;
import com.brivino.sdk.core.util.LogUtils;
import com.brivino.sdk.core.util.ThreadPoolUtils;

import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;

import org.json.JSONObject;

/**
 * @Description: 请求文件的管理实现类
 */
public class HttpFileManager extends IHttpManager {

    private static final String TAG = "HttpFileManager";
    /**
     * Every part starts with PREFIX + BOUNDARY, that is "--*****", and the body ends with
     * "--*****--"; BOUNDARY must stay identical to the boundary named in the Content-Type header
     * set in requestBasePost.
     */
    private static final String PREFIX = "--";
    private static final String BOUNDARY = "*****";
    private static final String LINE_END = "\r\n";

    @Override
    protected HttpURLConnection openURLConnection(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (url.toUpperCase().startsWith("HTTPS")) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) conn;
            httpsConnection.setHostnameVerifier(new HttpsHostnameVerifier());
            httpsConnection.setSSLSocketFactory(HttpsSSLSocketFactory.factory());
        }
        // Copies the JVM-wide redirect default onto this connection; the timeouts come from the
        // inherited fields, 7000 ms unless setConnectTimeout or setReadTimeout changed them before
        // the connection is opened.
        conn.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects());
        conn.setConnectTimeout(connectTimeout);
        conn.setReadTimeout(readTimeout);
        conn.setRequestProperty(REQ_PROPERTY_CONNECTION, REQ_VALUE_CONNECTION);
        conn.setRequestProperty("Charset", CHARSET_UTF8);
        conn.setUseCaches(false);
        return conn;
    }

    @Override
    public void requestBasePost(final String baseUrl, final Map<String, Object> params,
                                final Map<String, String> headers,
                                final OnHttpBaseRequestListener listener) {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    LogUtils.i(TAG, "requestPost url:" + baseUrl);
                    conn = openURLConnection(baseUrl);
                    // Caller headers are applied before the multipart Content-Type below, so a
                    // caller-supplied Content-Type is replaced by it.
                    if (headers != null && !headers.isEmpty()) {
                        for (String key : headers.keySet()) {
                            LogUtils.i(TAG, "param key:" + key + ",value:" + headers.get(key));
                            conn.setRequestProperty(key, headers.get(key));
                        }
                    }
                    // 使用URL连接对象的输入流
                    conn.setDoInput(true);
                    // 使用URL连接对象的输出流
                    conn.setDoOutput(true);
                    // 设置传送的方法
                    conn.setRequestMethod(IHttpManager.HTTP_METHOD_POST);
                    // 设置传送的 Content-Type 类型
                    conn.setRequestProperty("Content-Type", "multipart/form-data;" + "boundary=" + BOUNDARY);
                    DataOutputStream ds = new DataOutputStream(conn.getOutputStream());
                    // The map must hold the file path as a String under "filepath"; removing it
                    // from the caller's map keeps writeParams from sending it as a text field, and
                    // a missing entry makes new File(null) throw a NullPointerException, reported
                    // as -4000.
                    String filePath = (String) params.remove("filepath");
                    // 写入参数
                    writeParams(params, ds);
                    // 上传文件
                    writeFile("file", new File(filePath), ds);
                    // 数据写完后的结束标志
                    byte[] buffer = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
                    // Example body for params {uid=7} and file a.jpg: "--*****", the uid headers,
                    // a blank line, "7", then "--*****" with the a.jpg headers, a blank line, the
                    // bytes and CRLF, and finally this "--*****--" line.
                    ds.write(buffer);
                    ds.flush();
                    ds.close();
                    // parseBaseResponse calls the listener synchronously on this worker, and the
                    // finally block then disconnects, so a success listener must finish reading
                    // HttpResponse's stream before it returns.
                    parseBaseResponse(conn, listener);
                } catch (final Exception e) {
                    HandlerUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                // UnknownHostException, ConnectException, ProtocolException,
                                // EOFException and SSLException are all IOException subclasses, so
                                // this branch matches any IOException or TimeoutException and
                                // gives -4001; anything else, such as a NullPointerException,
                                // gives -4000 with its own message.
                                if (e instanceof UnknownHostException ||
                                        e instanceof ConnectException ||
                                        e instanceof TimeoutException ||
                                        e instanceof ProtocolException ||
                                        e instanceof IOException ||
                                        e instanceof EOFException ||
                                        e instanceof SSLException ||
                                        e instanceof SSLHandshakeException) {
                                    LogUtils.i(TAG, "网络连接异常:" + e.getMessage());
                                    listener.onResponseError(-4001, "网络连接异常");
                                } else {
                                    listener.onResponseError(-4000, e.getMessage());
                                }
                            }
                        }
                    });
                } finally {
                    closeConnection(conn);
                }
            }
        });
    }


    /**
     * 对传递的参数进行编码
     */
    private void writeParams(Map<String, Object> params, OutputStream ds) throws Exception {
        try {
            StringBuilder sb = new StringBuilder();
            // Each entry becomes one text part; append(Object) uses String.valueOf, so a null
            // value is sent as the text "null", and an empty map writes nothing here.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
                sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append(LINE_END);
                sb.append("Content-Type: text/plain; charset=utf-8").append(LINE_END);
                sb.append("Content-Transfer-Encoding: 8bit").append(LINE_END);
                sb.append(LINE_END);
                sb.append(entry.getValue());
                sb.append(LINE_END);
            }
            ds.write(sb.toString().getBytes());
            ds.flush();
        } catch (Exception e) {
            LogUtils.i(TAG, "writeParams:" + e.getMessage());
        }
    }


    /**
     * 对上传文件进行编码
     */
    private void writeFile(String fieldName, File file, OutputStream ds) throws Exception {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append(PREFIX).append(BOUNDARY).append(LINE_END);
            sb.append("Content-Disposition: form-data; name=\"").append(fieldName).append("\"; filename=\"").append(file.getName()).append("\"").append(LINE_END);
            sb.append("Content-Type: application/octet-stream; charset=utf-8").append(LINE_END);
            sb.append("Content-Transfer-Encoding: 8bit").append(LINE_END);
            sb.append(LINE_END);
            ds.write(sb.toString().getBytes());
            // The file's bytes, as returned by FileUtils.getBytesByFile, go out in a single write
            // directly after the blank line that ends the part headers.
            ds.write(FileUtils.getBytesByFile(file.getAbsolutePath()));
            // 这里是上传文件时，文件最后要加上回车
            ds.write(LINE_END.getBytes());
            ds.flush();
        } catch (Exception e) {
            LogUtils.i(TAG, "writeFile:" + e.getMessage());
            // Rethrown after logging, so a failed file read or write reaches requestBasePost's
            // catch and the listener, as -4001 for an IOException.
            throw e;
        }
    }

    @Override
    public void requestGet(String baseUrl, Map<String, Object> params, OnHttpRequestListener listener) {

    }

    @Override
    public void requestGet(String baseUrl, Map<String, Object> params, Map<String, String> headers, OnHttpRequestListener listener) {

    }

    @Override
    public void requestPost(String baseUrl, Map<String, Object> params, OnHttpRequestListener listener) {

    }

    @Override
    public void requestPost(String baseUrl, Map<String, Object> params, Map<String, String> headers, OnHttpRequestListener listener) {

    }

    @Override
    public void requestPost(String baseUrl, JSONObject params, OnHttpRequestListener listener) {

    }

    @Override
    public void requestBaseGet(String baseUrl, Map<String, Object> params, Map<String, String> headers, OnHttpBaseRequestListener listener) {

    }
}
