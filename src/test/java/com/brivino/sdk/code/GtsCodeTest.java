/*
 * Robolectric tests of the public GtsCode calls against the local API server: calls before init,
 * info read after init, device checks, activation and gift codes given directly or through
 * dialogs, input checks, server errors, and behaviour once the server is down. Every listener
 * writes its result as a string into the shared list r. The helper next drains r in order while
 * spinning the main looper. The server and the GtsCore init are created lazily and shared, so a
 * later method relies on what earlier ones left behind.
 */
package com.brivino.sdk.code;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivino.sdk.TestEnv;
import com.brivino.sdk.code.listener.GtsActivationCodeListener;
import com.brivino.sdk.code.listener.GtsGiftCodeListener;
import com.brivino.sdk.core.GtsCore;
import com.brivino.sdk.core.GtsCoreOptions;
import com.brivino.sdk.core.listener.GtsInitListener;
import com.brivino.sdk.server.ApiServerStub;

import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Methods run in name order in one JVM: a_ builds CodeManager before init, the others init game 10001 once. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GtsCodeTest {
    static ApiServerStub server;
    /**
     * Each callback appends one entry: "ok", "ok <prize>" or "<code> <msg>"; an empty message
     * leaves a trailing space, as in "210002 ".
     */
    static final List<String> r = new CopyOnWriteArrayList<>();

    /**
     * One type serves as every listener, so new L() fits any call; onSucceed(String) is the gift
     * success carrying the prize text.
     */
    static class L implements GtsActivationCodeListener, GtsGiftCodeListener, GtsInitListener {
        public void onSucceed() { r.add("ok"); }
        public void onSucceed(String prize) { r.add("ok " + prize); }
        public void onFailed(int code, String msg) { r.add(code + " " + msg); }
    }

    /**
     * Idles the main looper until a result exists, then removes and returns the oldest entry,
     * failing after 10 s.
     */
    static String next() throws Exception {
        TestEnv.await(() -> !r.isEmpty());
        return r.remove(0);
    }

    static Activity activity() throws Exception {
        // The server is started on the first call and kept in the static field; z_ stops it at the
        // end.
        if (server == null) server = TestEnv.startServer();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static Activity init(String game) throws Exception {
        Activity a = activity();
        // Only the first init takes effect; later calls reuse it, so the game argument matters
        // only the first time.
        if (!GtsCore.isInited()) {
            // The key is built from the game id, for example "key-10001" for game 10001; next()
            // consumes the init's "ok" so it is not mistaken for a test result.
            GtsCore.init(a, new GtsCoreOptions.Builder().setContext(a).setGameId(game).setKey("key-" + game).build(), new L());
            assertEquals("ok", next());
        }
        return a;
    }

    /**
     * Fills the dialog's code field and clicks submit, the same path a user takes.
     */
    static void submit(Dialog d, String code) {
        ((EditText) d.findViewById(R.id.hykb_edit_code)).setText(code);
        d.findViewById(R.id.hykb_btn_submit).performClick();
    }

    @Before
    public void clear() {
        r.clear();
    }

    @Test
    public void a_callsBeforeInitFail() throws Exception {
        // Sorted first by name, so it runs before any init: all five calls fail at once with
        // "100007 ", the info getters return null, and no dialog opens.
        Activity a = activity();
        GtsCode.checkDevice("d", new L());
        GtsCode.useActivationCode("d", "c", new L());
        GtsCode.useGiftCode("d", "c", new L());
        GtsCode.useActivationCodeWithDialog(a, "d", new L());
        GtsCode.useGiftCodeWithDialog(a, "d", new L());
        assertEquals(Collections.nCopies(5, "100007 "), r);
        assertNull(GtsCode.getActivationInfo());
        assertNull(GtsCode.getGiftInfo());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void b_codesAfterInit() throws Exception {
        init("10001");
        com.brivino.sdk.code.bean.GtsActivationInfo ai = GtsCode.getActivationInfo();
        // These texts and states come from game 10001's server data, loaded during init.
        assertEquals(Arrays.asList("本游戏正在限量测试，请输入激活码参与测试", "https://example.com/activation", "领取页", "前往领取页获取激活码", 1),
                Arrays.asList(ai.getPopContent(), ai.getBtnLink(), ai.getBtnKb(), ai.getBtnContent(), ai.getBtnState()));
        com.brivino.sdk.code.bean.GtsGiftInfo gi = GtsCode.getGiftInfo();
        assertEquals(Arrays.asList("请输入礼包码领取奖励", "https://example.com/gift", "领取页", "前往领取页获取礼包码", 1),
                Arrays.asList(gi.getPopContent(), gi.getBtnLink(), gi.getBtnKb(), gi.getBtnContent(), gi.getBtnState()));
        GtsCode.checkDevice("dev1", new L());
        // dev1 is not activated yet, so the check fails with 210002; after a valid activation code
        // the same check succeeds.
        assertEquals("210002 ", next());
        GtsCode.useActivationCode("dev1", "ACT10001A", new L());
        assertEquals("ok", next());
        GtsCode.checkDevice("dev1", new L());
        assertEquals("ok", next());
        GtsCode.useGiftCode("dev1", "GIFT10001A", new L());
        assertEquals("ok 金币x100", next());
    }

    @Test
    public void c_inputAndServerErrors() throws Exception {
        Activity a = init("10001");
        // An empty device id fails with 210003 before the code is looked at, even in the dialog
        // calls; an empty code with a device id fails with 210004.
        GtsCode.checkDevice("", new L());
        GtsCode.useActivationCode("", "c", new L());
        GtsCode.useGiftCode("", "c", new L());
        GtsCode.useActivationCodeWithDialog(a, "", new L());
        GtsCode.useGiftCodeWithDialog(a, "", new L());
        GtsCode.useActivationCode("d", "", new L());
        GtsCode.useGiftCode("d", "", new L());
        // All seven failures are synchronous and arrive in call order, so r is compared directly.
        assertEquals(Arrays.asList("210003 ", "210003 ", "210003 ", "210003 ", "210003 ", "210004 ", "210004 "), r);
        r.clear();
        // "BAD" reaches the server, whose 2001 and 2101 codes and messages are passed through
        // unchanged.
        GtsCode.useActivationCode("dev2", "BAD", new L());
        assertEquals("2001 激活码无效", next());
        GtsCode.useGiftCode("dev2", "BAD", new L());
        assertEquals("2101 礼包码无效", next());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void d_activationDialog() throws Exception {
        Activity a = init("10001");
        GtsCode.useActivationCodeWithDialog(a, "dlg1", new L());
        // The activation dialog appears only after an asynchronous step, so the test waits for it,
        // while the gift dialog in e_ is read at once.
        TestEnv.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        TextView tip = d.findViewById(R.id.hykb_tv_tip);
        // The tip stays hidden until a failed submit, which shows the server message and leaves
        // the dialog open.
        assertEquals(View.GONE, tip.getVisibility());
        submit(d, "WRONG");
        assertEquals("2001 激活码无效", next());
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("激活码无效", tip.getText().toString());
        assertTrue(d.isShowing());
        submit(d, "ACT10001B");
        assertEquals("ok", next());
        // A valid code closes the activation dialog and reports plain success.
        assertFalse(d.isShowing());
        // the device is now allowed: success at once, no new dialog
        GtsCode.useActivationCodeWithDialog(a, "dlg1", new L());
        assertEquals("ok", next());
        // assertSame shows that no new dialog was built for a device that is already allowed.
        assertSame(d, ShadowDialog.getLatestDialog());
    }

    @Test
    public void e_giftDialog() throws Exception {
        Activity a = init("10001");
        GtsCode.useGiftCodeWithDialog(a, "dlg2", new L());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        TextView link = d.findViewById(R.id.hykb_tv_link);
        // The link line shows the info's btnContent with only the btnKb text clickable; clicking
        // it starts an activity whose data is btnLink.
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals("前往领取页获取礼包码", link.getText().toString());
        Spanned text = (Spanned) link.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals("领取页", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        spans[0].onClick(link);
        assertEquals("https://example.com/gift", shadowOf(a).getNextStartedActivity().getDataString());
        submit(d, "GIFT10001A");
        assertEquals("ok 金币x100", next());
        // Unlike activation, a successful gift code keeps the dialog open with 领取成功 in a colour
        // other than #E0433A, so closeGiftDialog is needed to dismiss it.
        assertTrue(d.isShowing());
        TextView tip = d.findViewById(R.id.hykb_tv_tip);
        assertEquals("领取成功", tip.getText().toString());
        assertNotEquals(Color.parseColor("#E0433A"), tip.getCurrentTextColor());
        assertEquals(View.GONE, d.findViewById(R.id.view_point).getVisibility());
        GtsCode.closeGiftDialog();
        assertFalse(d.isShowing());
    }

    @Test
    public void z_savedCheckUsedWhenServerDown() throws Exception {
        init("10001");
        GtsCode.checkDevice("off1", new L());
        // off1 is checked while the server is still up, giving 210002.
        assertEquals("210002 ", next());
        server.stop();
        GtsCode.useActivationCode("off2", "ACT10001A", new L());
        assertEquals("-4001 网络连接异常", next());
        // With the server stopped, activation reports -4001, yet the check for off2 still gives
        // 210002, the reply saved earlier, instead of a network error.
        GtsCode.checkDevice("off2", new L());
        assertEquals("210002 ", next());
    }
}
