/*
 * Static entry point that validates the caller's activity, options and listener, then hands
 * initialization to InitManager and relays its result. The activity and options sit in static
 * fields shared through getActivity and options. The initialized flag itself lives in InitManager.
 * release clears only the stored activity, not the options or that flag.
 */
package com.brivino.sdk.core;

import android.app.Activity;
import android.text.TextUtils;

import com.brivino.sdk.core.bean.InitData;
import com.brivino.sdk.core.env.ApiConfigDev;
import com.brivino.sdk.core.env.ApiConfigOnlineTest;
import com.brivino.sdk.core.listener.GtsInitListener;
import com.brivino.sdk.core.listener.InitListener;
import com.brivino.sdk.core.util.ToastUtils;

public class GtsCore {
    private static Activity mainActivity;
    public static GtsCoreOptions options;

    public static Activity getActivity() {
        return mainActivity;
    }

    public static void init(final Activity activity, GtsCoreOptions coreOptions, final GtsInitListener listener) {
        if (activity == null) {
            if (listener != null) {
                listener.onFailed(100001, "activity为null");
            }
            return;
        }
        // The activity is stored before the options and init-state checks, so a call that fails
        // later still replaces the previously stored activity.
        mainActivity = activity;

        if (coreOptions == null) {
            if (listener != null) {
                listener.onFailed(100002, "options为null");
            }
            return;
        }
        if (InitManager.getInstance().isInited()) {
            if (listener != null) {
                listener.onFailed(200001, "已初始化");
            }
            return;
        }

        // Options are assigned before their fields are checked, so a rejected options object, for
        // example one with an empty gameId (code 100004), stays in the static field.
        options = coreOptions;

        if (options.getContext() == null) {
            if (listener != null) {
                listener.onFailed(100003, "options的context为null");
            }
            return;
        }

        if (TextUtils.isEmpty(options.getGameId())) {
            if (listener != null) {
                listener.onFailed(100004, "options的gameId为空");
            }
            return;
        }

        if (TextUtils.isEmpty(options.getKey())) {
            if (listener != null) {
                listener.onFailed(100005, "options的key为空");
            }
            return;
        }

        // A null listener makes init return here with no callback and no initialization. The
        // earlier failures are also silent when the listener is null.
        if (listener == null) {
            if (listener != null) {
                listener.onFailed(100006, "listener为null");
            }
            return;
        }

        // Non-official environments are announced with a toast through ToastUtils. The official
        // config shows none.
        if (GlobalManager.getInstance().getApiConfig() instanceof ApiConfigDev) {
            ToastUtils.showToast(R.string.gts_core_env_test);
        }
        else if (GlobalManager.getInstance().getApiConfig() instanceof ApiConfigOnlineTest) {
            ToastUtils.showToast(R.string.gts_core_env_ot);
        }

        InitManager.getInstance().init(activity, new InitListener() {
            @Override
            public void onSucceed(InitData data) {
                if (listener != null) {
                    listener.onSucceed();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (listener != null) {
                    listener.onFailed(code, msg);
                }
            }
        });
    }


    public static boolean isInited() {
        return InitManager.getInstance().isInited();
    }

    public static void release() {
        mainActivity = null;
    }

    public static String getSDKVersion() {
        return "1.0.1.0";
    }
}
