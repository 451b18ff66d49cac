/*
 * Supplies the request paths and parameters for the init and access-token calls; both parameter
 * builders read GtsCore.options, which must be set.
 */
package com.brivino.sdk.core.mvp.model;

import com.brivino.sdk.core.GtsCore;
import com.brivino.sdk.core.util.Md5Utils;

import java.util.HashMap;
import java.util.Map;

public class InitApiHelper {

    /**
     * 获取init接口参数
     * @return
     */
    public static Map<String, Object> getInitParam(){
        String gameId = GtsCore.options.getGameId();
        Map<String, Object> param = new HashMap<>();
        param.put("gameId", gameId);
        return param;
    }

    /**
     * 获取加速token接口参数
     * @return
     */
    public static Map<String, Object> getAccessTokenParam(){
        String gameId = GtsCore.options.getGameId();
        Map<String, Object> param = new HashMap<>();
        param.put("gameId", gameId);
        // One timestamp in seconds feeds both time and sign, so they agree; e.g. 1234567 ms gives
        // 1234, and the signed text is gameId + "1234" + key.
        long timestamp = System.currentTimeMillis() / 1000;
        param.put("time", "" + timestamp);
        String key = GtsCore.options.getKey();
        // 用于服务器做验签
        param.put("sign", "" + Md5Utils.md5(gameId + timestamp + key));
        return param;
    }

    /**
     * 获取加速token请求地址
     * @return
     */
    public static String getAccessTokenPath(){
        return "/skinny/init";
    }

    public static String initPath() {
        return "/init/info";
    }
}
