/*
 * Holds the init reply as code, message and InitData through plain accessors, with no parsing of
 * its own.
 */
package com.brivino.sdk.core.bean;

/**
 * 初始化接口的响应
 */
public class InitBean {
    private int code;
    private String msg;
    private InitData data;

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

    public InitData getData() {
        return data;
    }

    public void setData(InitData data) {
        this.data = data;
    }
}
