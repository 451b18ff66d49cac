/*
 * Checks the quick-play restriction: with it on, an app whose installer package is listed in
 * installers is refused. An unknown installer or a missing list lets the app run.
 */
package com.brivino.sdk.core.biz.quick;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 快玩限制：开启时不允许由配置中列出的安装来源安装的应用运行
 */
public class QuickBiz {

    /**
     * @param config 如 {"open":1,"installers":["包名"]}，为null或open不为1时不限制
     */
    public static boolean quickOk(Activity activity, JSONObject config) {
        if (config == null || config.optInt("open") != 1) {
            return true;
        }
        String installer = activity.getPackageManager().getInstallerPackageName(activity.getPackageName());
        JSONArray blocked = config.optJSONArray("installers");
        if (installer == null || blocked == null) {
            return true;
        }
        for (int i = 0; i < blocked.length(); i++) {
            // Exact, case-sensitive comparison against each listed entry.
            if (installer.equals(blocked.optString(i))) {
                return false;
            }
        }
        return true;
    }
}
