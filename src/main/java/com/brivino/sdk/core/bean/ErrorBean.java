/*
 * Wraps a request error code so that it can be sorted into a network error or a server error, for
 * example to pick the text in NetworkBadDialog.
 */
package com.brivino.sdk.core.bean;

/**
 * 请求错误，区分网络异常和服务端异常
 */
public class ErrorBean {
    public static final int STATUS_NETWORK_ERROR = 1;
    public static final int STATUS_SERVER_ERROR = 2;

    private final int code;

    private ErrorBean(int code) {
        this.code = code;
    }

    public static ErrorBean get(int code) {
        return new ErrorBean(code);
    }

    /**
     * 网络层的错误码为负数（如-4001），其余都算服务端异常
     */
    public int getStatusCode() {
        // For example, -4001 and -4000 both give STATUS_NETWORK_ERROR, while 0 or an HTTP status
        // such as 500 gives STATUS_SERVER_ERROR.
        return code < 0 ? STATUS_NETWORK_ERROR : STATUS_SERVER_ERROR;
    }
}
