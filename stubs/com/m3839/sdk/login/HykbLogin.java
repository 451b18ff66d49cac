// Stand-in for the platform SDK (com.m3839.sdk), which no registry serves: the members the adapter calls, and setPlayerCancels, which plays a player who cancels sign-in.
package com.m3839.sdk.login;

import android.app.Activity;
import android.util.Log;

import com.m3839.sdk.login.bean.HykbUser;
import com.m3839.sdk.login.listener.HykbUserListener;
import com.m3839.sdk.login.listener.HykbV2InitListener;

import java.util.UUID;

/**
 * 登录替身：每次登录签入一个新的替身玩家
 */
public class HykbLogin {
    private static final String TAG = "HykbLogin";

    private static HykbUserListener sUserListener;
    private static HykbUser sUser;
    private static int sUserCount;
    private static boolean sDebug;
    private static boolean sPlayerCancels;

    public static void init(Activity activity, String gameId, int orientation, HykbV2InitListener listener) {
        listener.onSucceed();
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void setUserListener(HykbUserListener listener) {
        sUserListener = listener;
    }

    /**
     * 测试用：之后的登录由玩家取消（2003）
     */
    public static void setPlayerCancels(boolean cancels) {
        sPlayerCancels = cancels;
    }

    public static HykbUser getUser() {
        return sUser;
    }

    public static void login(Activity activity) {
        if (sPlayerCancels) {
            sUserListener.onLoginFailed(2003, "用户取消登录");
            return;
        }
        sUser = newUser();
        sUserListener.onLoginSucceed(sUser);
    }

    public static void switchAccount(Activity activity) {
        sUser = newUser();
        sUserListener.onSwitchUser(sUser);
    }

    public static void logout(Activity activity) {
        sUser = null;
    }

    public static void releaseSDK() {
        sUserListener = null;
        sUser = null;
    }

    private static synchronized HykbUser newUser() {
        sUserCount++;
        HykbUser user = new HykbUser("hykb" + (10000 + sUserCount), UUID.randomUUID().toString().replace("-", ""));
        if (sDebug) {
            Log.d(TAG, "signed in " + user);
        }
        return user;
    }
}
