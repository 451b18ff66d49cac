// Stand-in for the platform SDK (com.m3839.sdk), which no registry serves: only the members the adapter calls.
package com.m3839.sdk.dlc.listener;

import com.m3839.sdk.dlc.bean.HykbDLCInitData;

public interface HykbDLCInitListener {
    void onSucceed(HykbDLCInitData data);

    void onFailed(int code, String msg);
}
