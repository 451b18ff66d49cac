/*
 * Internal gift code callback: prize content, or an error code with a message.
 */
package com.brivino.sdk.code.listener;

/**
 * 礼包码结果回调（内部）
 */
public interface GiftCodeListener {
    void onSucceed(String prizeContent);

    void onFailed(int code, String errorMsg);
}
