/*
 * Holds the popup text and button settings used when an activation code is activated: the button's
 * link, keyword, label and integer state. The constructor sets all five values together, and each
 * can then be read or replaced on its own. Nothing is validated, so null strings stay null.
 */
package com.brivino.sdk.code.bean;

public class GtsActivationInfo {

    /** 激活码激活时文案 */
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
     * Stores the arguments exactly as given. Callers must keep the parameter order, since four of
     * the parameters share the String type.
     */
    public GtsActivationInfo(String popContent, String btnLink, String btnKb, String btnContent, int btnState) {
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
