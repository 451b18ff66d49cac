/*
 * Checks that GtsStat drops every event before GtsCore is inited and, after a good init, logs each
 * event under the MobileAnalytics tag with event name, uid, properties and game globals. events()
 * collects those log lines in order, and props() turns the properties of one line into a set so
 * the checks do not depend on map order.
 */
package com.brivino.sdk.stat;

import static org.junit.Assert.*;

import android.app.Activity;

import com.brivino.sdk.TestEnv;
import com.brivino.sdk.core.GtsCore;
import com.brivino.sdk.core.GtsCoreOptions;
import com.brivino.sdk.core.listener.GtsInitListener;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** a_ runs before b_ initialises GtsCore (name order, one JVM). */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GtsStatTest {

    /**
     * The message of each log item under the analytics tag, in the order it was logged.
     */
    static List<String> events() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobileAnalytics")) out.add(item.msg);
        return out;
    }

    /**
     * Builds a map from alternating key and value arguments; keys are cast to String, and an odd
     * count throws ArrayIndexOutOfBoundsException on the last key.
     */
    static HashMap<String, Object> map(Object... kv) {
        HashMap<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void a_nothingBeforeInit() {
        // All four calls come before any init, so none of them may write a log line.
        GtsStat.startEvent();
        GtsStat.loginEvent("u0");
        GtsStat.payEvent(1f, "x");
        GtsStat.event("e", map("k", 1));
        assertEquals(Collections.emptyList(), events());
    }

    @Test
    public void b_eventsAfterInit() throws Exception {
        TestEnv.startServer();
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] ok = {false};
        GtsCore.init(a, new GtsCoreOptions.Builder().setContext(a).setGameId("10001").setKey("key-10001").build(),
                new GtsInitListener() {
                    public void onSucceed() { ok[0] = true; }
                    public void onFailed(int code, String msg) { fail(code + msg); }
                });
        TestEnv.await(() -> ok[0]);
        GtsStat.loginEvent("u1"); // the first event sets the analytics SDK up, keeping the uid
        // A size of 1 means only the login line was logged; startEvent adds no line here.
        GtsStat.startEvent();
        assertEquals(1, events().size());
        GtsStat.payEvent(6f, "月卡");
        // One value of each type. The empty list and the null value are left out of the logged
        // properties, as the expected set below shows.
        GtsStat.event("all", map("b", (byte) 1, "s", (short) 2, "i", 3, "l", 4L, "str", "v", "f", 5.5f, "d", 6.5d,
                "z", true, "list", new ArrayList<>(), "n", null));
        List<String> ev = events();
        assertEquals(3, ev.size());
        assertTrue(ev.get(0), ev.get(0).startsWith("event=$Login uid=u1 props={} globals={$game_id=10001, $game_name=测试游戏一}"));
        // payEvent is logged as $Recharge with money as a float string and goods_name; the line
        // ends with the channel field.
        assertTrue(ev.get(1), ev.get(1).startsWith("event=$Recharge uid=u1 ") && ev.get(1).endsWith("channel=3839"));
        assertEquals(set("money=6.0", "goods_name=月卡"), props(ev.get(1)));
        assertTrue(ev.get(2), ev.get(2).startsWith("event=all "));
        assertEquals(set("b=1", "s=2", "i=3", "l=4", "str=v", "f=5.5", "d=6.5", "z=true"), props(ev.get(2)));
    }

    static Set<String> set(String... p) {
        return new HashSet<>(Arrays.asList(p));
    }

    /** The committed properties of one logged event line. */
    static Set<String> props(String line) {
        // Takes the text between " props={" (8 characters skipped) and "} globals=" and splits it
        // on ", "; for example "props={a=1, b=2} globals=" gives {a=1, b=2}. A value containing ",
        // " would be split in two.
        return set(line.substring(line.indexOf(" props={") + 8, line.indexOf("} globals=")).split(", "));
    }
}
