/*
 * Checks the core utility classes one test at a time: per-game preferences, URL building and
 * scheme filtering, MD5 and the verify sign, the thread pool keep-alive, the connectivity check,
 * clickable spans and dip to px rounding. The tests share only got, a one-slot array that
 * listeners and click handlers write into.
 */
package com.brivino.sdk.core.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.*;
import android.text.*;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivino.sdk.TestEnv;
import com.brivino.sdk.core.*;
import com.brivino.sdk.core.listener.GtsInitListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.*;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * One slot so anonymous listeners and lambdas can write to it. It holds the last failure code
     * or a click count, and is fresh for each test instance.
     */
    private final int[] got = new int[1];

    /**
     * The options use the application context, not the activity; onSucceed is ignored and only
     * failures are recorded.
     */
    private void init(Activity a, String gameId, String key) {
        GtsCore.init(a, new GtsCoreOptions.Builder().setContext(app).setGameId(gameId).setKey(key).build(),
                new GtsInitListener() {
                    public void onSucceed() {}
                    public void onFailed(int code, String msg) { got[0] = code; }
                });
    }

    @Test
    public void preferencesPerGameAndUrls() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        init(a, "20002", ""); // refused for the key, but the options are taken
        assertEquals(100005, got[0]);
        // Saved while game 20002's options are current, so it lands in that game's preferences
        // file.
        PreferencesUtils.saveAccessToken("t2");
        // The server starts only now, after the refused 20002 init has run with no server.
        TestEnv.startServer();
        init(a, "10001", "key-10001");
        TestEnv.await(GtsCore::isInited);
        String token = PreferencesUtils.getAccessToken();
        // After init for 10001 the current token is the one the server issued, while the
        // "gts_config20002" file still holds "t2", so each game keeps its own preferences file.
        assertTrue(token.length() > 2 && !token.equals("t2"));
        assertEquals("t2", app.getSharedPreferences("gts_config20002", 0).getString("access_token", ""));

        Map<String, Object> p = new LinkedHashMap<>();
        p.put("a", 1);
        p.put("b", "x y&z=/");
        p.put("c", null);
        // Insertion order is kept and values are form-encoded: space becomes "+", "&" becomes
        // "%26", "=" becomes "%3D", "/" becomes "%2F", and a null value becomes the text "null".
        assertEquals("a=1&b=x+y%26z%3D%2F&c=null", UrlUtils.buildParams(p));
        assertEquals("http://h/p?a=1&b=x+y%26z%3D%2F&c=null", UrlUtils.getUrl("http://h/p", p));
        // An empty or null map returns the base URL unchanged, with no "?" added.
        assertEquals("http://h/p", UrlUtils.getUrl("http://h/p", Collections.emptyMap()));
        assertEquals("http://h/p", UrlUtils.getUrl("http://h/p", null));
        for (String u : new String[]{"http://a", "https://a", "file:///a", "about://blank"})
            assertTrue(u, UrlUtils.isAllowedUrl(u));
        for (String u : new String[]{"javascript:alert(1)", "HTTP://a", "ftp://a", " http://a"})
            assertFalse(u, UrlUtils.isAllowedUrl(u));
    }

    @Test
    public void md5AndVerifySign() {
        // md5 returns "" for an empty or null string, while computeMD5 of a zero-length array
        // returns a full digest and of null returns "".
        assertEquals("", Md5Utils.md5(""));
        assertEquals("", Md5Utils.md5(null));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Md5Utils.computeMD5(new byte[0]));
        assertEquals("", Md5Utils.computeMD5(null));
        // chars 2..25 of md5("a!b!1!r@k")
        assertEquals("5033a2bbc2e1d28202eee8fe", VerifyUtils.getVerifySign("a", "b", "1", "r", "k"));
    }

    @Test
    public void threadsBeyondTheCoreIdleTenSeconds() throws Exception {
        // threadPool is a private static field, read through reflection.
        java.lang.reflect.Field f = ThreadPoolUtils.class.getDeclaredField("threadPool");
        f.setAccessible(true);
        ThreadPoolExecutor pool = (ThreadPoolExecutor) f.get(null);
        // Threads above the core size are kept for 10000 ms while idle.
        assertEquals(10000, pool.getKeepAliveTime(TimeUnit.MILLISECONDS));
    }

    @Test
    public void isConnectedFollowsActiveNetwork() {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Connected WiFi gives true, a disconnected mobile network gives false, no active network
        // gives false, and a null context gives true.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkUtils.isConnected(app));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(NetworkUtils.isConnected(app));
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isConnected(app));
        assertTrue(NetworkUtils.isConnected(null));
    }

    @Test
    public void clickableSpanOnlyOnFirstKeyword() {
        // Only the first "terms" gets a span: in "a terms b terms" it covers index 2 up to 7, end
        // exclusive.
        SpannableString s = SpanUtils.getClickableSpannableString("a terms b terms", "terms", Color.RED, v -> got[0]++);
        ClickableSpan[] spans = s.getSpans(0, s.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(2, s.getSpanStart(spans[0]));
        assertEquals(7, s.getSpanEnd(spans[0]));
        // The click runs the listener, which raises got[0] from 0 to 1.
        spans[0].onClick(new View(app));
        assertEquals(1, got[0]);
        TextPaint tp = new TextPaint();
        // The span paints in the given colour and turns the underline off.
        spans[0].updateDrawState(tp);
        assertEquals(Color.RED, tp.getColor());
        assertFalse(tp.isUnderlineText());
    }

    /**
     * The hdpi qualifier fixes the density at 1.5, so the dp values below scale by 1.5 before
     * rounding.
     */
    @Test
    @Config(qualifiers = "hdpi")
    public void dip2pxRoundsToNearest() {
        assertEquals(2, ScreenUtils.dip2px(app, 1f));    // 1.5 -> 2
        assertEquals(1, ScreenUtils.dip2px(app, 0.9f));  // 1.35 -> 1
    }
}
