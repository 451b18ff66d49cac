/*
 * Support-module entry that builds GtsCoreOptions from the caller's game id, orientation, channel
 * and secret, then starts GtsCore initialization with the activity as context. initSDK returns
 * nothing. The outcome arrives later through the listener and is only written to the log, so a
 * caller cannot react to a failure from here.
 */
package com.brivino.sdk.support;

import android.app.Activity;

import com.brivino.sdk.core.GtsCore;
import com.brivino.sdk.core.GtsCoreOptions;
import com.brivino.sdk.core.listener.GtsInitListener;
import com.brivino.sdk.core.util.LogUtils;

/**
 * 客服模块入口
 */
public class GtsSupport {
    private static final String TAG = "GtsSupport";

    public static void initSDK(Activity activity, String gameId, int orientation, String channel, String secret) {
        GtsCoreOptions options = new GtsCoreOptions.Builder()
                .setContext(activity)
                .setGameId(gameId)
                .setOrientation(orientation)
                .setChannel(channel)
                .setKey(secret)
                .build();
        // The same activity is both the options' context and the init's first argument.
        GtsCore.init(activity, options, new GtsInitListener() {
            @Override
            public void onSucceed() {
                LogUtils.i(TAG, "初始化成功");
            }

            @Override
            public void onFailed(int code, String msg) {
                // The failure's code and message are kept in the log line, the only place they are
                // recorded.
                LogUtils.e(TAG, "初始化失败 code:" + code + ",msg:" + msg);
            }
        });
    }
}
