/*
 * Holds one code feature's popup settings. Values are read with optInt and optString, so missing
 * keys become 0 or an empty string. A null object leaves every field at its default, and isEmpty
 * then returns true.
 */
package com.brivino.sdk.code.bean;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 激活码/礼包码配置，来自初始化接口的 activation / gift 字段
 */
public class CodeInfo {

    /** 开关状态，1为开启 */
    public int state;
    /** 弹窗文案 */
    public String popContent = "";
    /** 点击跳转Url */
    public String btnLink = "";
    /** 按钮关键词 */
    public String btnKb = "";
    /** 按钮文案 */
    public String btnContent = "";
    /** 按钮状态，1为显示 */
    public int btnState;

    /**
     * @param json 配置对象，为null时得到空配置
     */
    public CodeInfo(JSONObject json) {
        if (json == null) {
            return;
        }
        state = json.optInt("state");
        popContent = json.optString("popContent");
        btnLink = json.optString("btnLink");
        btnKb = json.optString("btnKb");
        btnContent = json.optString("btnContent");
        btnState = json.optInt("btnState");
    }

    /**
     * 没有任何配置时为true
     */
    public boolean isEmpty() {
        // CodePresenter uses this to spot a config that was never loaded. A real object with state
        // 0, btnState 0 and all strings blank also counts as empty.
        return state == 0 && btnState == 0 && TextUtils.isEmpty(popContent) && TextUtils.isEmpty(btnLink)
                && TextUtils.isEmpty(btnKb) && TextUtils.isEmpty(btnContent);
    }
}
