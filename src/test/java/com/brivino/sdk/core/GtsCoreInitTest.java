/*
 * Runs GtsCore.init end to end against a local API server and checks the code reported to the init
 * listener, the inited flag, the saved token and replies, and the dialogs and toasts shown. Every
 * test goes through the private init helpers: they clear the recorded codes, start init, wait
 * until the listener has reported, and return the first code. Hosts are chosen from system
 * properties set before each init, with the GlobalManager mode deciding which property is read.
 * The inited flag outlives each call, so restart() runs in setUp and before every later init that
 * must not be refused as a second one.
 */
package com.brivino.sdk.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import com.brivino.sdk.TestEnv;
import com.brivino.sdk.core.listener.GtsInitListener;
import com.brivino.sdk.core.util.PreferencesUtils;
import com.brivino.sdk.server.ApiServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class GtsCoreInitTest {
    /**
     * System property key holding the official API host; the same key with ".alternate" appended
     * holds the fallback host.
     */
    private static final String OFFICIAL = "gts.host.official";
    private ApiServerStub server;
    private String url;
    private Activity activity;
    /**
     * Codes in callback order: 0 for onSucceed, otherwise the onFailed code. It is a
     * CopyOnWriteArrayList so TestEnv.await can read it while callbacks append.
     */
    private final List<Integer> codes = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestEnv.startServer();
        // The official host property is read after startServer and used as the running server's
        // base URL, so tests that repoint the property can still reach or restore it.
        url = System.getProperty(OFFICIAL);
        // Clears a fallback host left by an earlier test, so no test falls back to a host it did
        // not set.
        System.clearProperty(OFFICIAL + ".alternate");
        // GlobalManager is reached through getInstance and environmentsUseTheirHostAndToast
        // changes its mode, so official mode is set again before each test.
        GlobalManager.getInstance().setApiOnlineOfficial();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        restart();
    }

    @After
    public void tearDown() {
        // Closes any dialog a test left showing.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null) {
            d.dismiss();
        }
        try {
            server.stop();
        } catch (RuntimeException ignored) {
            // already stopped by the test
        }
    }

    /** The inited flag is per process and InitManager is a singleton shared by the methods of this
     *  class: clearing it by reflection stands for the app being started again. */
    private static void restart() throws Exception {
        Field f = InitManager.class.getDeclaredField("isInited");
        f.setAccessible(true);
        ((AtomicBoolean) f.get(InitManager.getInstance())).set(false);
    }

    /**
     * Starts init without waiting. With built false the options are null, which drives the options
     * check; c is only the context given to the builder, apart from the activity a.
     */
    private void start(Activity a, Context c, String game, String key, boolean built) {
        // Cleared first so codes.get(0) in the callers is this call's first result and not an
        // earlier one.
        codes.clear();
        GtsCore.init(a, built ? new GtsCoreOptions.Builder().setContext(c).setGameId(game).setKey(key).build() : null,
                new GtsInitListener() {
                    public void onSucceed() { codes.add(0); }
                    public void onFailed(int code, String msg) { codes.add(code); }
                });
    }

    /**
     * Blocks until at least one code is reported and returns only the first; argumentChecks checks
     * for any extra codes itself.
     */
    private int init(Activity a, Context c, String game, String key, boolean built) throws Exception {
        start(a, c, game, key, built);
        TestEnv.await(() -> !codes.isEmpty());
        return codes.get(0);
    }

    private int init(String game, String key) throws Exception {
        return init(activity, activity, game, key, true);
    }

    private static String gameName() {
        return InitManager.getInstance().getInitData().game.gameInfo.getGameName();
    }

    /**
     * Binding port 0 picks a free port, and the socket closes on return, so the URL points at a
     * port nothing listens on and connections are refused.
     */
    private static String closedHost() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return "http://127.0.0.1:" + s.getLocalPort();
        }
    }

    @Test
    public void goodInitSavesTokenAndRefusesSecondInit() throws Exception {
        // Code 0 means onSucceed was called; the game name checked next comes from the init data
        // the server returned.
        assertEquals(0, init("10001", "key-10001"));
        assertTrue(GtsCore.isInited());
        assertEquals("测试游戏一", gameName());
        // the saved token is one the server issued for this game
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/init/info?gameId=10001").openConnection();
        c.setRequestProperty("accessToken", PreferencesUtils.getAccessToken());
        assertTrue(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("\"code\":1000"));

        // Without restart() a second init is refused with 200001.
        assertEquals(200001, init("10001", "key-10001"));
        // release clears the activity, but the next line shows it leaves the inited flag set, so
        // init is still refused.
        GtsCore.release();
        assertNull(GtsCore.getActivity());
        assertEquals(200001, init("10001", "key-10001"));
        assertTrue(GtsCore.isInited());
    }

    @Test
    public void argumentChecks() throws Exception {
        // Each argument gets its own code: null activity 100001, null options 100002, null context
        // 100003, empty game id 100004, null key 100005.
        assertEquals(100001, init(null, activity, "10001", "key-10001", true));
        assertEquals(100002, init(activity, activity, "10001", "key-10001", false));
        // The activity is still recorded when init fails on null options.
        assertSame(activity, GtsCore.getActivity());
        assertEquals(100003, init(activity, null, "10001", "key-10001", true));
        assertEquals(100004, init("", "key-10001"));
        assertEquals(100005, init("10001", null));
        // Runs any callbacks still queued on the main looper. Since codes is cleared per call, a
        // size of 1 shows the last refused call reported only once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, codes.size());
        assertFalse(GtsCore.isInited());
    }

    @Test
    public void wrongKeyShowsExitDialog() throws Exception {
        // The server refuses the wrong key with 1002 and an exit dialog with the server error text
        // is shown.
        assertEquals(1002, init("10001", "wrong"));
        assertFalse(GtsCore.isInited());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(activity.getString(R.string.gts_core_sever_error_content),
                ((TextView) d.findViewById(R.id.content_txt)).getText().toString());
        // Confirming the dialog finishes the activity and kills the process; under Robolectric
        // ShadowProcess only records the kill.
        d.findViewById(R.id.confirm_txt).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void serverGoneUsesSavedResponses() throws Exception {
        // This good init saves the token and the init reply that are used later once the server is
        // gone.
        assertEquals(0, init("10001", "key-10001"));
        // a refused token request leaves the saved good reply in place
        restart();
        assertEquals(1002, init("10001", "wrong"));
        ShadowDialog.getLatestDialog().dismiss();
        // With the server stopped, every later init in this test must be served from what was
        // saved.
        server.stop();
        restart();
        // nothing saved for 10003: network error with the network text
        assertEquals(-4001, init("10003", "key-10003"));
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.gts_core_network_bad_content),
                ((TextView) d.findViewById(R.id.content_txt)).getText().toString());
        d.dismiss();
        // Game 10001 still succeeds, with its game name, from the reply saved by the first init.
        assertEquals(0, init("10001", "key-10001"));
        assertTrue(GtsCore.isInited());
        assertEquals("测试游戏一", gameName());
    }

    @Test
    public void deadHostFallsBackToAlternate() throws Exception {
        // The official host refuses connections and the alternate is the live server, so success
        // proves init moved to the alternate.
        System.setProperty(OFFICIAL, closedHost());
        System.setProperty(OFFICIAL + ".alternate", url);
        assertEquals(0, init("10001", "key-10001"));
        assertEquals("测试游戏一", gameName());

        // the current host issues a token, then dies: the alternate refuses that token with 1005,
        // which is reported without the network dialog
        restart();
        // A second server built from the same data file serves as the alternate, so the token
        // issued by the first server is unknown to it.
        ApiServerStub other = new ApiServerStub("stubs/api-server-data.json");
        System.setProperty(OFFICIAL, url);
        System.setProperty(OFFICIAL + ".alternate", other.start());
        try {
            // Started without waiting so the first server can be stopped partway through the init.
            start(activity, activity, "10001", "key-10001", true);
            long end = System.currentTimeMillis() + 10000;
            // Waits, for at most 10 s, until init has posted work to the main looper, which marks
            // the point where the current host has issued the token; only then is that host
            // stopped.
            while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
                Thread.sleep(5);
            }
            server.stop();
            TestEnv.await(() -> !codes.isEmpty());
            assertEquals(Integer.valueOf(1005), codes.get(0));
            assertFalse(GtsCore.isInited());
            // A refused token with 1005 shows no dialog, unlike the network error case.
            assertNull(ShadowDialog.getLatestDialog());

            // the refused init reply was not saved: with both hosts gone the good one is used
            restart();
            // Both hosts refuse connections, so this success can only come from the reply saved by
            // the first init of this test.
            System.setProperty(OFFICIAL, closedHost());
            System.setProperty(OFFICIAL + ".alternate", closedHost());
            assertEquals(0, init("10001", "key-10001"));
        } finally {
            other.stop();
        }
    }

    @Test
    public void switchedOnChecksFail() throws Exception {
        // Game 10002 fails with 200003, yet its game name is already loaded, so the init data was
        // fetched before the check failed.
        assertEquals(200003, init("10002", "key-10002"));
        assertEquals("测试游戏二", gameName());
        // With an installer package name set, the same game fails with 200002 instead.
        activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.example.quickplay");
        assertEquals(200002, init("10002", "key-10002"));
        assertFalse(GtsCore.isInited());
        // Neither of these failures shows a dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void environmentsUseTheirHostAndToast() throws Exception {
        // The official host is dead, so success in test mode proves the dev host property was
        // used; a toast then names the environment.
        System.setProperty(OFFICIAL, closedHost());
        System.setProperty("gts.host.dev", url);
        GlobalManager.getInstance().setApiTestMode();
        assertEquals(0, init("10001", "key-10001"));
        assertEquals(activity.getString(R.string.gts_core_env_test), ShadowToast.getTextOfLatestToast());

        restart();
        // Online test mode reads its own host property and shows its own toast text.
        System.setProperty("gts.host.onlinetest", url);
        GlobalManager.getInstance().setApiOnlineTestMode();
        assertEquals(0, init("10001", "key-10001"));
        assertEquals(activity.getString(R.string.gts_core_env_ot), ShadowToast.getTextOfLatestToast());

        restart();
        // Toasts are reset first, so a count of 0 proves official mode shows no environment toast.
        ShadowToast.reset();
        System.setProperty(OFFICIAL, url);
        GlobalManager.getInstance().setApiOnlineOfficial();
        assertEquals(0, init("10001", "key-10001"));
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
