/*
 * Static helpers that fill a parameter map for a fixed event name and hand it to the StatManager
 * singleton for reporting.
 */
package com.brivino.sdk.stat;

import java.util.HashMap;

/**
 * 统计
 */
public class GtsStat {
    /**
     * 以空事件名触发统计初始化，空事件不会上报
     */
    public static void startEvent() {
        HashMap<String, Object> params = new HashMap<>();
        // The empty name reaches onEvent, which sets up the SDK and then drops the event.
        event("", params);
    }

    /**
     * 统计登录
     */
    public static void loginEvent(String uid) {
        HashMap<String, Object> params = new HashMap<>();
        // The uid is stored first, so an initialization triggered by this event already uses it.
        StatManager.getInstance().setUid(uid);
        event("$Login", params);
    }

    /**
     * 统计充值
     */
    public static void payEvent(float money, String goodsName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("money", money);
        params.put("goods_name", goodsName);
        event("$Recharge", params);
    }

    public static void event(String eventId, HashMap<String, Object> params) {
        StatManager.getInstance().onEvent(eventId, params);
    }
}
