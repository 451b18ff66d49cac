/*
 * Holds the access token reply as code, message and data through plain getters and setters.
 * Nothing here parses or checks the code.
 */
package com.brivino.sdk.core.bean;

/**
 * 获取accessToken接口的响应
 */
public class AccessTokenBean {
    private int code;
    private String msg;
    private AccessTokenData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AccessTokenData getData() {
        return data;
    }

    public void setData(AccessTokenData data) {
        this.data = data;
    }
}
