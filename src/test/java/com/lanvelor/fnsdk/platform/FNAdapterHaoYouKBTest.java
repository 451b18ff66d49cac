/*
 * Drives FNAdapterHaoYouKB through init, login, switch user, logout, pay, logging, exit and
 * invoke, against the local API server and the HykbLogin, HykbPay and HykbDLC classes, whose
 * cancel switches the tests set. Every listener callback appends one string to got, so tests
 * assert on its order and wait with TestEnv.await until it reaches a size: "init" comes first,
 * then login entries in the form "login|uid|ext". Steps with no callback are checked through
 * fnLogs, the messages logged under the fnsdk tag. The server starts once for the class, and setUp
 * resets the login state and builds a new activity and adapter for each test.
 */
package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.brivino.sdk.TestEnv;
import com.brivino.sdk.core.GtsCore;
import com.brivino.sdk.server.ApiServerStub;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.SsjjFNUtility;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.m3839.sdk.dlc.HykbDLC;
import com.m3839.sdk.login.HykbLogin;
import com.m3839.sdk.pay.HykbPay;
import com.m3839.sdk.pay.PayingCashier;
import com.m3839.sdk.pay.bean.HykbPayInfo;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FNAdapterHaoYouKBTest {
    private static ApiServerStub server;
    /**
     * Callback record shared by every listener in a test; thread safe so TestEnv.await can read it
     * while callbacks append.
     */
    private final List<String> got = new CopyOnWriteArrayList<>();
    private Activity act;
    private FNAdapterHaoYouKB ad;

    private final SsjjFNInitListener initL = new SsjjFNInitListener() {
        public void onSucceed() { got.add("init"); }
        public void onFailed(String msg) { got.add("initFail " + msg); }
    };

    @BeforeClass
    public static void startServer() throws Exception {
        server = TestEnv.startServer();
        // The adapter config is static; the game id and key are the pair the server accepts in the
        // other tests.
        FNConfigHaoYouKB.gameId = "10001";
        FNConfigHaoYouKB.kefuSecret = "key-10001";
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // HykbLogin state is static, so a user or cancel switch left by an earlier test is cleared
        // first.
        HykbLogin.logout(null);
        HykbLogin.setPlayerCancels(false);
        act = Robolectric.buildActivity(Activity.class).setup().get();
        ad = new FNAdapterHaoYouKB();
        // Encodes each user callback as one string; login and switch entries carry uid and ext
        // split by "|".
        ad.setUserListener(new SsjjFNUserListener() {
            public void onLoginSucceed(SsjjFNUser u) { got.add("login|" + u.uid + "|" + u.ext); }
            public void onLoginFailed(String msg) { got.add("failed " + msg); }
            public void onLoginCancel() { got.add("cancel"); }
            public void onSwitchUser(SsjjFNUser u) { got.add("switch|" + u.uid + "|" + u.ext); }
            public void onLogout() { got.add("logout"); }
        });
    }

    @Test
    public void initWaitsForNetworkThenInitsAllModules() throws Exception {
        // Two SKUs are registered so init's DLC listing logs one line for each, with its index.
        HykbDLC.addSku("dlc_a", "6");
        HykbDLC.addSku("dlc_b", "12");
        // The current network is kept so it can be restored after init has been tried offline.
        NetworkInfo online = act.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        // With no active network, init shows a dialog and reports nothing until it is retried.
        net().setActiveNetworkInfo(null);
        ad.init(act, initL);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertTrue(got.isEmpty());

        // The network comes back before the press, so the retry through the negative button finds
        // a connection and init goes on.
        net().setActiveNetworkInfo(online);
        assertEquals("重试", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestEnv.await(() -> got.contains("init") && GtsCore.isInited());
        // Exactly one callback: the offline attempt reported neither success nor failure.
        assertEquals("[init]", got.toString());
        List<String> logs = fnLogs();
        // The module log line and one line per DLC SKU show that every module was initialised.
        assertTrue(logs.contains("公告模块初始化成功"));
        assertTrue(logs.contains("DLC列表：i : 0, skuId: dlc_a, price: 6"));
        assertTrue(logs.contains("DLC列表：i : 1, skuId: dlc_b, price: 12"));
    }

    @Test
    public void nativeSplashContinuesInitOnItsResult() throws Exception {
        // A static flag, so the finally block puts it back for the other tests.
        FNConfigHaoYouKB.isUseNativeSplash = true;
        try {
            ad.init(act, initL);
            shadowOf(Looper.getMainLooper()).idle();
            // With the splash on, init starts FNSplashActivity for a result with request code 4399
            // instead of finishing at once.
            ShadowActivity.IntentForResult r = shadowOf(act).getNextStartedActivityForResult();
            assertEquals(FNSplashActivity.class.getName(), r.intent.getComponent().getClassName());
            assertEquals(4399, r.requestCode);
            Activity splash = Robolectric.buildActivity(FNSplashActivity.class, r.intent).setup().get();
            // Advancing the main looper by 1 s lets the splash finish with RESULT_OK.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(splash.isFinishing());
            ShadowActivity s = shadowOf(splash);
            assertEquals(Activity.RESULT_OK, s.getResultCode());
            // A result with any other request code, here 1, is ignored; only 4399 continues init.
            ad.onActivityResult(1, s.getResultCode(), s.getResultIntent());
            assertTrue(got.isEmpty());
            ad.onActivityResult(4399, s.getResultCode(), s.getResultIntent());
            TestEnv.await(() -> got.contains("init"));
        } finally {
            FNConfigHaoYouKB.isUseNativeSplash = false;
        }
    }

    @Test
    public void loginCancelNewAndCached() throws Exception {
        init();
        // A cancelled login reports "cancel" as entry 1, right after "init".
        HykbLogin.setPlayerCancels(true);
        ad.login(act);
        TestEnv.await(() -> got.size() == 2);
        assertEquals("cancel", got.get(1));
        HykbLogin.setPlayerCancels(false);

        // A fresh login carries an empty access_token2.
        String uid = login(2, "");
        assertEquals(uid, ad.getUid());
        // Logging in again with a user already signed in reports the same uid, and its ext carries
        // fngid, fnpid, ts and access_token2 = md5(uid + fn_gameId + ts).
        ad.login(act);
        TestEnv.await(() -> got.size() == 4);
        JSONObject e = ext(3, uid);
        assertEquals(FNConfigHaoYouKB.fn_gameId, e.getString("fngid"));
        assertEquals("1314", e.getString("fnpid"));
        assertEquals(SsjjFNUtility.md5(uid + FNConfigHaoYouKB.fn_gameId + e.getString("ts")),
                e.getString("access_token2"));
    }

    @Test
    public void switchUserThenLogoutSignsInAnew() throws Exception {
        init();
        String first = login(1, "");
        // switchUser reports a "switch|" entry whose uid differs from the first login.
        ad.switchUser(act);
        TestEnv.await(() -> got.size() == 3);
        assertTrue(got.get(2).startsWith("switch|"));
        String second = ad.getUid();
        assertNotEquals(first, second);
        ext(2, second);

        // After logout the next login gets yet another uid, as entry 4.
        ad.logout(act);
        TestEnv.await(() -> got.size() == 4);
        assertEquals("logout", got.get(3));
        assertNotEquals(second, login(4, ""));
    }

    @Test
    public void paidOrderSucceeds() throws Exception {
        init();
        List<HykbPayInfo> paid = new ArrayList<>();
        // Installs a cashier that records each pay info into paid; it is removed again in finally
        // so later tests pay without it.
        PayingCashier.install(paid);
        try {
            assertEquals("ok", pay("6", 2));
        } finally {
            PayingCashier.install(null);
        }
        // The order id is the third token of the "getOrderId" log line split at "=" and spaces;
        // the cashier must get that id, money 6 as an int, and server 1 from serverId.
        String orderLog = fnLogs().stream().filter(l -> l.startsWith("getOrderId")).findFirst().get();
        HykbPayInfo info = paid.get(0);
        assertEquals(6, info.money);
        assertEquals(orderLog.split("[= ]")[2], info.cpOrderId);
        assertEquals(1, info.server);
    }

    @Test
    public void payFailures() throws Exception {
        init();
        // A price that is not a whole number is refused before any order, with the price in the
        // message.
        assertEquals("fail 金额格式不正确，price=6.5", pay("6.5", 2));
        SsjjFNProduct odd = new SsjjFNProduct();
        odd.price = "6.5";
        ad.pay(act, odd, null); // no listener to tell, and nothing thrown
        // Unlike paidOrderSucceeds, no cashier is installed here, and the pay fails with code
        // 4001.
        assertTrue(pay("6", 3).startsWith("fail code = 4001"));
        HykbPay.setPlayerCancels(true);
        try {
            assertEquals("cancel", pay("6", 4));
        } finally {
            HykbPay.setPlayerCancels(false);
        }
        // With no active network, ordering fails and the message starts with the order-failed
        // text.
        net().setActiveNetworkInfo(null);
        assertTrue(pay("6", 5).startsWith("fail 下单失败"));
    }

    @Test
    public void logCallsReachLogManager() {
        // The first call sets the uid; the blank one leaves it as "role_1".
        ad.logLoginFinish("role_1");
        ad.logLoginFinish(" ");
        assertEquals("role_1", ad.getUid());
        ad.logSelectServer("1", "一区", "r1");
        ad.logCreateRole("1", "一区", "r1", "旅人");
        ad.logRoleLevel("2", "1");
        ad.logEnterGame("1", "一区", "r1", "旅人", "2");
        List<String> logs = fnLogs();
        assertTrue(logs.contains("logLoginFinish uid=role_1"));
        assertTrue(logs.contains("logSelectServer serverId=1 uid=role_1 serverName=一区 roleId=r1"));
        assertTrue(logs.contains("logRoleLevel roleLevel=2 uid=role_1 serverId=1"));
        // The log list is the assertion message so a failure shows what was logged.
        assertTrue(logs.toString(), logs.contains("logCreateRole serverName=一区 uid=role_1 roleId=r1"));
    }

    @Test
    public void exitReleasesAndExitDialogExits() throws Exception {
        init();
        login(1, "");
        // No await is needed: both callbacks have already run when the next line reads entries 2
        // and 3, right after the login entries.
        ad.showPlatformExitDialog(() -> got.add("exitDialog"));
        ad.exit(() -> got.add("exit"));
        assertEquals(got.subList(2, 4).toString(), "[exitDialog, exit]");
        // exit also signs the HykbLogin user out.
        assertNull(HykbLogin.getUser());
    }

    @Test
    public void supportedFuncsAndInvoke() {
        // isSurportFunc matches exact names: "Logout" is refused while invoke accepts the
        // upper-case name, and an unsupported name returns false from invoke.
        for (String f : new String[]{"switchUser", "logout", "onRequestPermissionsResult", "onConfigurationChanged"}) {
            assertTrue(ad.isSurportFunc(f));
        }
        assertFalse(ad.isSurportFunc("pay"));
        assertFalse(ad.isSurportFunc("Logout"));
        SsjjFNParams p = new SsjjFNParams();
        assertTrue(ad.invoke(act, "onRequestPermissionsResult", p, null));
        assertTrue(ad.invoke(act, "ONREQUESTPERMISSIONSRESULT", p, null));
        assertFalse(ad.invoke(act, "onResume", p, null));
        // onConfigurationChanged reads the Configuration from the "configuration" param; put
        // returns the params, so it can be passed inline.
        assertTrue(ad.invoke(act, "onConfigurationChanged", p.put("configuration", new Configuration()), null));
    }

    /**
     * Waits for both the adapter callback and GtsCore's inited flag, since the callback alone does
     * not show that GtsCore is inited.
     */
    private void init() throws Exception {
        ad.init(act, initL);
        TestEnv.await(() -> got.contains("init") && GtsCore.isInited());
    }

    /** Logs in anew as event n; checks the uid and access_token2, returns the uid. */
    private String login(int n, String token2) throws Exception {
        // n is the index of the expected login entry, so got must grow to n + 1 entries; "init" is
        // entry 0.
        ad.login(act);
        TestEnv.await(() -> got.size() == n + 1);
        String uid = got.get(n).split("\\|")[1];
        assertEquals(token2, ext(n, uid).getString("access_token2"));
        return uid;
    }

    private JSONObject ext(int n, String uid) throws Exception {
        // The limit of 3 keeps a "|" inside the ext JSON from splitting it further.
        String[] e = got.get(n).split("\\|", 3);
        JSONObject ext = new JSONObject(e[2]);
        assertEquals(uid, e[1]);
        assertEquals(uid, ext.getString("uid"));
        return ext;
    }

    /**
     * n is the size got must reach once this pay reports, so the returned entry is this pay's
     * result.
     */
    private String pay(String price, int n) throws Exception {
        SsjjFNProduct p = new SsjjFNProduct();
        p.uid = "u1";
        p.serverId = "1";
        p.price = price;
        p.productName = "月卡";
        p.callbackInfo = "role_1";
        ad.pay(act, p, new SsjjFNPayListener() {
            public void onSucceed() { got.add("ok"); }
            public void onFailed(String msg) { got.add("fail " + msg); }
            public void onCancel() { got.add("cancel"); }
        });
        TestEnv.await(() -> got.size() == n);
        return got.get(n - 1);
    }

    /**
     * Shadow of the activity's ConnectivityManager, used to take the active network away or put it
     * back.
     */
    private ShadowConnectivityManager net() {
        return shadowOf(act.getSystemService(ConnectivityManager.class));
    }

    private static List<String> fnLogs() {
        return ShadowLog.getLogsForTag("fnsdk").stream().map(l -> l.msg).collect(Collectors.toList());
    }
}
