/*
 * Holds the popup text and button settings used when an activation code claims a gift pack, in the
 * same five-field shape as GtsActivationInfo but as a separate type. All values are set by the
 * constructor and can later be read or replaced one by one without validation.
 */
package com.brivino.sdk.code.bean;

/**
 * 礼包信息
 */
public class GtsGiftInfo {

    /** 激活码领取礼包时文案 */
    private String popContent;
    /** 点击跳转Url */
    private String btnLink;
    /** 按钮关键词 */
    private String btnKb;
    /** 按钮文案 */
    private String btnContent;
    /** 按钮状态 */
    private int btnState;

    /**
     * Stores the arguments as given. Four parameters are Strings, so swapping two of them is not
     * caught.
     */
    public GtsGiftInfo(String popContent, String btnLink, String btnKb, String btnContent, int btnState) {
        this.popContent = popContent;
        this.btnLink = btnLink;
        this.btnKb = btnKb;
        this.btnContent = btnContent;
        this.btnState = btnState;
    }

    public String getPopContent() {
        return popContent;
    }

    public String getBtnLink() {
        return btnLink;
    }

    public String getBtnKb() {
        return btnKb;
    }

    public String getBtnContent() {
        return btnContent;
    }

    public int getBtnState() {
        return btnState;
    }

    public void setPopContent(String popContent) {
        this.popContent = popContent;
    }

    public void setBtnLink(String btnLink) {
        this.btnLink = btnLink;
    }

    public void setBtnKb(String btnKb) {
        this.btnKb = btnKb;
    }

    public void setBtnContent(String btnContent) {
        this.btnContent = btnContent;
    }

    public void setBtnState(int btnState) {
        this.btnState = btnState;
    }
}
