/*
 * Copies the init reply's data into the two platform check configs, the game name and the raw
 * activation and gift objects. Missing nested objects are read through empty placeholders, so
 * parse does not throw on them. The code configs stay null when absent, and CodeInfo turns null
 * into an empty config.
 */
package com.brivino.sdk.core.bean;

import org.json.JSONObject;

/**
 * 初始化接口返回的数据
 */
public class InitData {
    public Platform platform = new Platform();
    public Game game = new Game();
    /**
     * 激活码配置原始数据，没有时为null
     */
    public JSONObject activation;
    /**
     * 礼包码配置原始数据，没有时为null
     */
    public JSONObject gift;

    public void parse(JSONObject data) {
        JSONObject platformJson = object(data, "platform");
        platform.fastCheckConfig = platformJson.optJSONObject("fastCheckConfig");
        platform.appCheckConfig = platformJson.optJSONObject("appCheckConfig");
        // A missing game or gameInfo object gives an empty name rather than an exception.
        game.gameInfo.gameName = object(object(data, "game"), "gameInfo").optString("gameName");
        activation = data.optJSONObject("activation");
        gift = data.optJSONObject("gift");
    }

    /**
     * The fallback object is new on each call and is never stored in the data.
     */
    private static JSONObject object(JSONObject json, String name) {
        JSONObject value = json.optJSONObject(name);
        return value != null ? value : new JSONObject();
    }

    public static class Platform {
        /**
         * 快玩限制配置，如 {"open":1,"installers":["..."]}
         */
        public JSONObject fastCheckConfig;
        /**
         * 环境限制配置，如 {"open":1,"signatures":["..."]}
         */
        public JSONObject appCheckConfig;
    }

    public static class Game {
        public GameInfo gameInfo = new GameInfo();
    }

    public static class GameInfo {
        private String gameName;

        public String getGameName() {
            return gameName;
        }
    }
}
