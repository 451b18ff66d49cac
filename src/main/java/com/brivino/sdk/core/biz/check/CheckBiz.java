/*
 * Checks the environment restriction. When the config is null or open is not 1, everything passes.
 * When it is on, at least one of the app's signing certificates must have an MD5 that matches an
 * entry in signatures, ignoring case.
 */
package com.brivino.sdk.core.biz.check;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.brivino.sdk.core.util.LogUtils;
import com.brivino.sdk.core.util.Md5Utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 环境限制：开启时只允许配置中列出的签名（签名证书的MD5）运行
 */
public class CheckBiz {
    private static final String TAG = "CheckBiz";

    /**
     * @param config 如 {"open":1,"signatures":["md5"]}，为null或open不为1时不限制
     */
    public static boolean checkOk(Activity activity, JSONObject config) {
        if (config == null || config.optInt("open") != 1) {
            return true;
        }
        JSONArray allowed = config.optJSONArray("signatures");
        if (allowed == null) {
            // The restriction is on but there is no list, so nothing can match and the check
            // fails.
            return false;
        }
        try {
            Signature[] signatures = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null) {
                return false;
            }
            for (Signature signature : signatures) {
                String md5 = Md5Utils.computeMD5(signature.toByteArray());
                // Any single match among all signatures and entries passes the check.
                for (int i = 0; i < allowed.length(); i++) {
                    if (md5.equalsIgnoreCase(allowed.optString(i))) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup is logged and falls through to false.
            LogUtils.e(TAG, "获取签名失败:" + e.getMessage());
        }
        return false;
    }
}
