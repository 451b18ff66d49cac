// Stand-in for the platform SDK (com.m3839.sdk), which no registry serves: only the members the adapter calls.
package com.m3839.sdk.pay.listener;

import com.m3839.sdk.pay.bean.HykbPayInfo;

public interface HykbV2PayListener {
    void onSucceed(HykbPayInfo info);

    void onFailed(HykbPayInfo info, int code, String msg);
}
