/*
 * Callback passed to GtsCore.init; success carries no data, and failure carries a code and
 * message.
 */
package com.brivino.sdk.core.listener;

/**
 * 对外的初始化回调
 */
public interface GtsInitListener {
    void onSucceed();

    void onFailed(int code, String msg);
}
