// Stand-in for the analytics SDK (cn.m4399.analy.api), which no registry serves: only the members StatManager calls.
package cn.m4399.analy.api;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 统计入口：保存全局属性和玩家 uid，初始化后每个提交的事件记一行日志（tag "MobileAnalytics"）
 */
public class MobileAnalytics {
    static final String TAG = "MobileAnalytics";

    private static final Map<String, Object> sGlobals = new LinkedHashMap<>();
    private static Context sContext;
    private static String sUid = "";
    private static Initializer sConfig;

    public static synchronized void preInitialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static synchronized void put(String key, Object value) {
        sGlobals.put(key, value);
    }

    public static synchronized void setUid(String uid) {
        sUid = uid;
    }

    static synchronized void record(String event, Map<String, Object> props) {
        if (sConfig == null) {
            return;
        }
        Log.i(TAG, "event=" + event + " uid=" + sUid + " props=" + props + " globals=" + sGlobals
                + " media=" + sConfig.media.mediaId + " channel=" + sConfig.media.channelId);
    }

    public static class Initializer {
        private final Media media = new Media();
        private final Env env = new Env();
        private final User user = new User();
        private final Options options = new Options();

        public Media getMedia() {
            return media;
        }

        public Env getEnv() {
            return env;
        }

        public User getUser() {
            return user;
        }

        public Options getOptions() {
            return options;
        }

        public void initialize() {
            synchronized (MobileAnalytics.class) {
                sConfig = this;
                // 配置了玩家时以配置为准
                if (user.uid != null) {
                    sUid = user.uid;
                }
                if (options.debuggable) {
                    Log.d(TAG, "initialize app=" + sContext + " env=" + env.appEnv + " vid=" + user.vid);
                }
            }
        }
    }

    public static class Media {
        String mediaId;
        String channelId;

        public Media withMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Media withChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }
    }

    public static class Env {
        String appEnv;

        public Env withAppEnv(String appEnv) {
            this.appEnv = appEnv;
            return this;
        }
    }

    public static class User {
        String uid;
        String vid;

        public User withUid(String uid) {
            this.uid = uid;
            return this;
        }

        public User withVid(String vid) {
            this.vid = vid;
            return this;
        }
    }

    public static class Options {
        boolean debuggable;
        int networkRetryCount;
        int flushInterval;
        int flushSize;
        boolean miit;
        boolean heartbeat;
        boolean verifyVid;

        public Options withDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public Options withNetworkRetryCount(int count) {
            this.networkRetryCount = count;
            return this;
        }

        public Options withFlushInterval(int interval) {
            this.flushInterval = interval;
            return this;
        }

        public Options withFlushSize(int size) {
            this.flushSize = size;
            return this;
        }

        public Options withMiit(boolean miit) {
            this.miit = miit;
            return this;
        }

        public Options withHeartbeat(boolean heartbeat) {
            this.heartbeat = heartbeat;
            return this;
        }

        public Options withVerifyVid(boolean verifyVid) {
            this.verifyVid = verifyVid;
            return this;
        }
    }
}
