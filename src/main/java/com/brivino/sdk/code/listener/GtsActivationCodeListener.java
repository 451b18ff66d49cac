/*
 * Public activation code callback: success, or an error code with a message.
 */
package com.brivino.sdk.code.listener;

/**
 * 激活码结果回调
 */
public interface GtsActivationCodeListener {
    void onSucceed();

    void onFailed(int code, String errorMsg);
}
