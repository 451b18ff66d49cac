// Stand-in for the host SDK (com.lanvelor.fnsdk.core), which no registry serves: only the members the adapter calls.
package com.lanvelor.fnsdk.core;

import android.app.Activity;

public class SsjjFNSplashManager {
    /**
     * 兜底图占位：只记录调用
     */
    public static void showSplash(Activity activity) {
        LogUtil.i("showSplash " + activity.getClass().getSimpleName());
    }
}
