/*
 * Public gift code callback: the prize content, or an error code with a message.
 */
package com.brivino.sdk.code.listener;

/**
 * 礼包码结果回调
 */
public interface GtsGiftCodeListener {
    /**
     * @param prizeContent 奖励内容
     */
    void onSucceed(String prizeContent);

    void onFailed(int code, String errorMsg);
}
