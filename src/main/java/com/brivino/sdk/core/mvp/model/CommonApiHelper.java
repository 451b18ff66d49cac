/*
 * Builds the header map attached to API requests and keeps an in-memory copy of the access token
 * that goes into it.
 */
package com.brivino.sdk.core.mvp.model;

import android.text.TextUtils;

import com.brivino.sdk.core.GtsCore;
import com.brivino.sdk.core.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description 通用请求接口
 */
public class CommonApiHelper {

    /**
     * 之前保存的accessToken, 放在内存中，优化读取的效率
     */
    private static String accessToken = "";

    /**
     * 获取请求公共参数
     * @return
     */
    public static Map<String, String> getCommonHeader(){
        Map<String, String> header = new HashMap<>();
        // Without SDK options the package name, platform and channel keys are left out; platform
        // and channel both carry the channel value.
        if (GtsCore.options != null) {
            header.put("packageName", GtsCore.options.getContext().getPackageName());
            header.put("platform", GtsCore.options.getChannel());
            header.put("channel", GtsCore.options.getChannel());
        }
        header.put("sdkVersion", GtsCore.getSDKVersion());
        header.put("accessToken", getAccessToken());
        header.put("system", "android");
        return header;
    }

    private static String getAccessToken() {
        // An empty value counts as unset, so an empty token is re-read from preferences on every
        // call.
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = PreferencesUtils.getAccessToken();
        }
        return accessToken;
    }

    public static void setAccessToken(String accessToken) {
        CommonApiHelper.accessToken = accessToken;
    }

}
