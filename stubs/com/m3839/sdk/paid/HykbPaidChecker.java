// Stand-in for the platform SDK (com.m3839.sdk), which no registry serves: only the members the adapter calls.
package com.m3839.sdk.paid;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 正版校验替身：无法向平台校验，总是拒绝。结果在主线程回调，release() 不会取消它
 */
public class HykbPaidChecker {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void checkLicense(Activity activity, String gameId, String publicKey, final HykbCheckListener listener) {
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onReject(1002, "未获得正版授权");
            }
        });
    }

    public static void release() {
    }
}
