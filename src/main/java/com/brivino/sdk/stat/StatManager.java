/*
 * Reports analytics events through MobileAnalytics and sets that SDK up lazily. The first onEvent
 * after GtsCore is ready runs preInit and then init, and keeps the result in isInited so later
 * events skip setup. Each event's map is copied into a MobileEvent one property at a time and
 * committed. A uid passed to setUid goes straight to MobileAnalytics and is also kept, so init can
 * configure it.
 */
package com.brivino.sdk.stat;

import android.text.TextUtils;

import cn.m4399.analy.api.MobileAnalytics;
import cn.m4399.analy.api.MobileEvent;

import com.brivino.sdk.core.GtsCore;
import com.brivino.sdk.core.InitManager;
import com.brivino.sdk.core.mvp.AbstractManager;
import com.brivino.sdk.core.mvp.interfaces.IBasePresenter;
import com.brivino.sdk.core.util.LogUtils;

import java.util.HashMap;
import java.util.Set;

/**
 * 统计管理类
 */
public class StatManager extends AbstractManager {
    // 统计SDK是否已初始化，首次上报事件时进行初始化
    private boolean isInited = false;
    // 玩家标识，初始化前设置的也在初始化时配置
    private String uid = "";

    /**
     * With the holder idiom, class loading creates the instance once, on the first call.
     */
    public static StatManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final StatManager INSTANCE = new StatManager();
    }

    /**
     * 预初始化
     */
    public boolean preInit() {
        if (!GtsCore.isInited()) {
            return false;
        }

        MobileAnalytics.preInitialize(GtsCore.options.getContext());
        return true;
    }

    /**
     * 初始化统计SDK
     */
    public boolean init() {
        // Returns false when GtsCore is not ready, which lets onEvent try again on a later event.
        if (!GtsCore.isInited()) {
            return false;
        }

        MobileAnalytics.put("$game_id", GtsCore.options.getGameId());
        // The game name is read from InitManager's init data, so that data must be loaded before
        // the first event.
        MobileAnalytics.put("$game_name", InitManager.getInstance().getInitData().game.gameInfo.getGameName());

        MobileAnalytics.Initializer initializer = new MobileAnalytics.Initializer();
        // 配置主媒体信息：主媒体ID和主媒体渠道号
        initializer.getMedia().withMediaId("YOUR_MEDIA_ID").withChannelId(GtsCore.options.getChannel());
        // 配置环境号
        initializer.getEnv().withAppEnv("");
        // 配置玩家标识
        initializer.getUser().withUid(uid).withVid("");
        // 配置统计的可选项：调试，重试，上报间隔...
        initializer.getOptions().withDebuggable(false).withNetworkRetryCount(3).
                withFlushInterval(500).withFlushSize(2).withMiit(true).withHeartbeat(false).
                withVerifyVid(false);

        // 初始化统计
        initializer.initialize();

        return true;
    }

    /**
     * Tracks an event occurrence with parameters
     *
     * @param eventId   事件名
     * @param eventData 事件属性
     */
    public void onEvent(String eventId, HashMap<String, Object> eventData) {
        if (!GtsCore.isInited()) {
            return;
        }

        // If init returns false, isInited stays false and the next event runs preInit and init
        // again.
        if (!isInited) {
            preInit();
            isInited = init();
            if (!isInited) {
                return;
            }
        }

        LogUtils.i(TAG, "onEvent eventName:" + eventId);

        // An empty or null id still passes through the setup above but commits nothing.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        MobileEvent eventMaker = MobileEvent.maker(eventId);
        Set<String> keys = eventData.keySet();
        // Values other than Byte, Short, Integer, Long, Float, Double, Boolean or String, null
        // included, are skipped; payEvent's float money takes the Float branch.
        for (String key : keys) {
            Object object = eventData.get(key);
            if (object instanceof Byte) {
                eventMaker.property(key, (Byte) object);
            } else if (object instanceof Short) {
                eventMaker.property(key, (Short) object);
            } else if (object instanceof Integer) {
                eventMaker.property(key, (Integer) object);
            } else if (object instanceof Long) {
                eventMaker.property(key, (Long) object);
            } else if (object instanceof String) {
                eventMaker.property(key, (String) object);
            } else if (object instanceof Float) {
                eventMaker.property(key, (Float) object);
            } else if (object instanceof Double) {
                eventMaker.property(key, (Double) object);
            } else if (object instanceof Boolean) {
                eventMaker.property(key, (Boolean) object);
            }
        }

        eventMaker.commit();
    }

    /**
     * The uid is kept for a later init and is also pushed to MobileAnalytics right away.
     */
    public void setUid(String uid) {
        this.uid = uid;
        MobileAnalytics.setUid(uid);
    }

    /**
     * 获取默认表现层，需要重写该方法，获取默认表现层
     *
     * @return 默认表现层
     */
    @Override
    protected IBasePresenter initPresenter() {
        // This manager uses no presenter.
        return null;
    }

}
