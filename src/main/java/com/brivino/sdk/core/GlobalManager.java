/*
 * Keeps one process-wide choice of server environment as an IApiConfig. The singleton starts on
 * the official config, and each setter swaps in a fresh config object. GtsCore.init reads the
 * current choice to decide whether to show an environment toast, so a mode must be set before init
 * to take effect there.
 */
package com.brivino.sdk.core;

import com.brivino.sdk.core.env.ApiConfigDev;
import com.brivino.sdk.core.env.ApiConfigOfficial;
import com.brivino.sdk.core.env.ApiConfigOnlineTest;
import com.brivino.sdk.core.env.IApiConfig;

/**
 * 全局管理器
 */
public class GlobalManager {

    private IApiConfig config;

    private GlobalManager() {
        setApiOnlineOfficial();
    }

    public static GlobalManager getInstance() {
        return GlobalManager.SingletonHolder.INSTANCE;
    }

    /**
     * 设置为测试服务器
     */
    public void setApiTestMode() {
        config = new ApiConfigDev();
    }

    /**
     *  设为在线测试服务器环境
     */
    public void setApiOnlineTestMode() {
        config = new ApiConfigOnlineTest();
    }

    /**
     * 设为正式环境
     */
    public void setApiOnlineOfficial() {
        config = new ApiConfigOfficial();
    }

    public IApiConfig getApiConfig() {
        return config;
    }


    /**
     * The holder class is loaded on the first getInstance call, so the constructor runs exactly
     * once.
     */
    private static class SingletonHolder {
        private static final GlobalManager INSTANCE = new GlobalManager();
    }
}
