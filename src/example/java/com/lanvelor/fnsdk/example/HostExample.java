/*
 * Plays the host side of the adapter under Robolectric. It starts the stub API server from a JSON
 * data file and stores the address that start() returns in the gts.host.official system property,
 * which ApiConfigOfficial reads. It then fills the adapter config and runs these steps in order:
 * init, device check, activation code, gift code, login, switch user, pay, stat events, logout and
 * exit. Each callback records its name in the shared calls list. Each step blocks in await until a
 * name with that step's prefix appears. The server is stopped in finally, so it also stops when a
 * step times out.
 */
package com.lanvelor.fnsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.brivino.sdk.code.GtsCode;
import com.brivino.sdk.code.listener.GtsActivationCodeListener;
import com.brivino.sdk.code.listener.GtsGiftCodeListener;
import com.brivino.sdk.core.GtsCore;
import com.brivino.sdk.server.ApiServerStub;
import com.brivino.sdk.stat.GtsStat;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.platform.FNAdapterHaoYouKB;
import com.lanvelor.fnsdk.platform.FNConfigHaoYouKB;
import com.m3839.sdk.dlc.HykbDLC;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * 扮演宿主 SDK 走一遍适配器：初始化、登录、切换账号、支付、埋点、登出、退出，
 * 并像游戏一样调用 GtsCode 与 GtsStat。运行：
 * mvn -B test -Dtest=HostExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    // stubs/api-server-data.json 中的游戏 10001 及其激活码、礼包码
    private static final String GAME_ID = "10001";
    private static final String GAME_KEY = "key-10001";
    private static final String ACTIVATION_CODE = "ACT10001A";
    private static final String GIFT_CODE = "GIFT10001A";
    private static final String DEVICE = "example-device-1";

    /**
     * The list is copy-on-write so that await can stream over it while got adds to it, without a
     * ConcurrentModificationException.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    @Test
    public void playHost() throws Exception {
        // Sends android.util.Log output to stdout, so SDK logs print between the host callback
        // lines.
        ShadowLog.stream = System.out;
        ApiServerStub server = new ApiServerStub("stubs/api-server-data.json");
        // Must be set before adapter.init and the code calls, because ApiConfigOfficial reads the
        // property when it builds its EnvConfig.
        System.setProperty("gts.host.official", server.start());
        try {
            FNConfigHaoYouKB.gameId = GAME_ID;
            FNConfigHaoYouKB.kefuSecret = GAME_KEY;
            HykbDLC.addSku("dlc_skin_01", "6");
            HykbDLC.addSku("dlc_chapter_02", "12");

            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // Uses reflection with setAccessible, so this works even when the no-argument
            // constructor is not public.
            Constructor<FNAdapterHaoYouKB> constructor = FNAdapterHaoYouKB.class.getDeclaredConstructor();
            constructor.setAccessible(true);
            FNAdapterHaoYouKB adapter = constructor.newInstance();
            adapter.setUserListener(new SsjjFNUserListener() {
                public void onLoginSucceed(SsjjFNUser user) { got("login.onLoginSucceed", user.uid, user.ext); }
                public void onLoginFailed(String msg) { got("login.onLoginFailed", msg); }
                public void onLoginCancel() { got("login.onLoginCancel"); }
                public void onSwitchUser(SsjjFNUser user) { got("switch.onSwitchUser", user.uid, user.ext); }
                public void onLogout() { got("logout.onLogout"); }
            });

            adapter.init(activity, new SsjjFNInitListener() {
                public void onSucceed() { got("init.onSucceed"); }
                public void onFailed(String msg) { got("init.onFailed", msg); }
            });
            // The prefix "init." matches both onSucceed and onFailed, so a failed init also ends
            // the wait; only the printed line shows which one happened.
            await("init.");
            // Polls the core flag itself rather than a recorded callback, with the same 10-second
            // limit.
            await("GtsCore.isInited", GtsCore::isInited);

            // Reuses ActivationListener, so the device check is recorded as
            // "checkDevice.onSucceed" or "checkDevice.onFailed".
            GtsCode.checkDevice(DEVICE, new ActivationListener("checkDevice."));
            await("checkDevice.");
            GtsCode.useActivationCode(DEVICE, ACTIVATION_CODE, new ActivationListener("activation."));
            await("activation.");
            GtsCode.useGiftCode(DEVICE, GIFT_CODE, new GtsGiftCodeListener() {
                public void onSucceed(String prizeContent) { got("gift.onSucceed", prizeContent); }
                public void onFailed(int code, String errorMsg) { got("gift.onFailed", code, errorMsg); }
            });
            await("gift.");

            adapter.login(activity);
            await("login.");
            GtsStat.startEvent();
            // Passes the uid that the login step above produced, so this must come after
            // await("login.").
            GtsStat.loginEvent(adapter.getUid());
            adapter.switchUser(activity);
            await("switch.");

            SsjjFNProduct product = new SsjjFNProduct();
            // The product carries the current uid, which the switch-user step may have replaced.
            product.uid = adapter.getUid();
            product.serverId = "1";
            product.price = "6";
            product.productName = "月卡";
            product.callbackInfo = "role_1001";
            adapter.pay(activity, product, new SsjjFNPayListener() {
                public void onSucceed() { got("pay.onSucceed"); }
                public void onFailed(String msg) { got("pay.onFailed", msg); }
                public void onCancel() { got("pay.onCancel"); }
            });
            await("pay.");
            // 6f matches the price string "6" given to pay.
            GtsStat.payEvent(6f, product.productName);

            adapter.logLoginFinish("role_1001");
            adapter.logSelectServer("1", "一区", "role_1001");
            adapter.logCreateRole("1", "一区", "role_1001", "旅人");
            adapter.logRoleLevel("2", "1");
            adapter.logEnterGame("1", "一区", "role_1001", "旅人", "2");
            HashMap<String, Object> params = new HashMap<>();
            params.put("level", 2);
            params.put("role_name", "旅人");
            GtsStat.event("level_up", params);

            adapter.logout(activity);
            await("logout.");
            // Nothing waits on the exit dialog callback; only exit below is awaited.
            adapter.showPlatformExitDialog(() -> got("exitDialog.onExit"));
            adapter.exit(() -> got("exit.onCompleted"));
            await("exit.");
        } finally {
            server.stop();
        }
    }

    private class ActivationListener implements GtsActivationCodeListener {
        private final String name;

        ActivationListener(String name) {
            this.name = name;
        }

        /**
         * The name already ends in a dot, so "activation." becomes "activation.onSucceed".
         */
        public void onSucceed() { got(name + "onSucceed"); }

        public void onFailed(int code, String errorMsg) { got(name + "onFailed", code, errorMsg); }
    }

    /**
     * Records only the call name; the values are printed for reading but never checked.
     */
    private void got(String call, Object... values) {
        calls.add(call);
        System.out.println("[host callback] " + call + " " + Arrays.toString(values));
    }

    private void await(String prefix) throws InterruptedException {
        // Ends as soon as any recorded name starts with the prefix. Since calls is never cleared,
        // each step needs its own prefix, or an earlier entry would end the wait at once.
        await(prefix, () -> calls.stream().anyMatch(c -> c.startsWith(prefix)));
    }

    /** 反复处理主线程消息，直到条件成立（最多 10 秒） */
    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Gives a 10-second limit; when it passes, an AssertionError names the step.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("等待超时: " + what);
            }
            // idle() runs every task queued on the main looper, where the SDK posts HTTP results.
            // The 20 ms sleep gives pool threads time to finish their requests.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
