/*
 * Internal activation result callback: success with no value, or an error code with a message.
 */
package com.brivino.sdk.code.listener;

/**
 * 激活码结果回调（内部）
 */
public interface CodeListener {
    void onSucceed();

    void onFailed(int code, String errorMsg);
}
