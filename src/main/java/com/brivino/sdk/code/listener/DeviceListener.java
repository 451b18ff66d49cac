/*
 * Device check callback: the allowed flag, or an error code with a message.
 */
package com.brivino.sdk.code.listener;

/**
 * 设备检查结果回调
 */
public interface DeviceListener {
    /**
     * @param allowed 设备是否已激活
     */
    void onSucceed(boolean allowed);

    void onFailed(int code, String errorMsg);
}
