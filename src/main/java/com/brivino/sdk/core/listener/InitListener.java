/*
 * Init callback that, unlike GtsInitListener, delivers the InitData payload on success, or a code
 * and message on failure.
 */
package com.brivino.sdk.core.listener;

import com.brivino.sdk.core.bean.InitData;

public interface InitListener {
    void onSucceed(InitData data);

    void onFailed(int code, String msg);
}
