/*
 * Robolectric tests of separate core pieces: the JavaScript bridge's token calls, multipart upload
 * through HttpDefaultManager, HttpLoader timeouts, the daily log file, the floating input popup
 * and MaxHeightView. Tests that need the SDK call init, which starts the API server and
 * initializes game 10001. The upload and timeout tests also start their own HttpServer on a free
 * local port. Asynchronous results are gathered in AtomicReferences or the WebView's last loaded
 * URL and polled with TestEnv.await.
 */
package com.brivino.sdk.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.*;

import com.brivino.sdk.TestEnv;
import com.brivino.sdk.core.env.EnvConfig;
import com.brivino.sdk.core.http.base.HttpDefaultManager;
import com.brivino.sdk.core.http.bean.HttpResponse;
import com.brivino.sdk.core.http.listener.OnHttpBaseRequestListener;
import com.brivino.sdk.core.http.listener.OnHttpRequestListener;
import com.brivino.sdk.core.http.loader.HttpLoader;
import com.brivino.sdk.core.js.CoreJs;
import com.brivino.sdk.core.listener.GtsInitListener;
import com.brivino.sdk.core.util.*;
import com.brivino.sdk.core.widget.MaxHeightView;
import com.brivino.sdk.core.widget.floatedit.FloatInput;
import com.brivino.sdk.server.ApiServerStub;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CorePartsTest {
    private static ApiServerStub server;

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    // once per JVM: the SDK's singletons keep the init between methods
    private static void init() throws Exception {
        // A non-null server means init already ran.
        if (server != null) return;
        server = TestEnv.startServer();
        Activity a = activity();
        // Uses the application context, and any init failure fails the test through the listener.
        GtsCore.init(a, new GtsCoreOptions.Builder().setContext(a.getApplicationContext())
                .setGameId("10001").setKey("key-10001").build(), new GtsInitListener() {
            public void onSucceed() {}
            public void onFailed(int code, String msg) { fail(code + msg); }
        });
        // Waits on GtsCore.isInited, since the success callback here records nothing.
        TestEnv.await(GtsCore::isInited);
    }

    private static String read(InputStream in) {
        // The \A delimiter matches only at the start of input, so next() returns the whole stream,
        // and an empty stream gives "".
        Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    @Test
    public void coreJsGivesAndRefreshesToken() throws Exception {
        init();
        WebView web = new WebView(activity());
        web.addJavascriptInterface(new CoreJs(web), CoreJs.JS_INTERFACE_NAME);
        // Takes the registered instance back from the shadow, so the test calls the same object
        // the page would.
        CoreJs js = (CoreJs) shadowOf(web).getJavascriptInterface(CoreJs.JS_INTERFACE_NAME);
        String old = PreferencesUtils.getAccessToken();
        assertFalse(old.isEmpty());
        assertEquals(old, js.getAccessToken());

        // Both arguments are JavaScript expressions: the reply is a javascript: URL that assigns
        // the chosen expression to a variable and calls it with the result.
        js.refreshAccessToken("ok", "no");
        TestEnv.await(() -> shadowOf(web).getLastLoadedUrl() != null);
        String fresh = PreferencesUtils.getAccessToken();
        // The refresh stores a new token in preferences, which getAccessToken then returns.
        assertNotEquals(old, fresh);
        assertEquals("javascript: var coreJsRefreshAccessTokenOnSucceed=ok;coreJsRefreshAccessTokenOnSucceed(\""
                + fresh + "\")", shadowOf(web).getLastLoadedUrl());
        assertEquals(fresh, js.getAccessToken());

        server.stop();
        PreferencesUtils.saveOfflineAccessToken(""); // no cached reply to fall back on
        // With the server stopped, the failure callback gets both -4001 and the quoted message as
        // JavaScript arguments.
        js.refreshAccessToken("ok", "no");
        TestEnv.await(() -> shadowOf(web).getLastLoadedUrl().contains("OnFailed"));
        assertEquals("javascript: var coreJsRefreshAccessTokenOnFailed=no;coreJsRefreshAccessTokenOnFailed(-4001,\"网络连接异常\")",
                shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void uploadSendsFieldsAndFileOrReportsRefusal() throws Exception {
        init();
        // An echo server replies with the request's Content-Type, a "|", and the raw body, so the
        // test sees exactly what was sent.
        HttpServer hs = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        hs.createContext("/", ex -> {
            byte[] out = (ex.getRequestHeaders().getFirst("Content-Type") + "|" + read(ex.getRequestBody())).getBytes("UTF-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        hs.start();
        String url = "http://127.0.0.1:" + hs.getAddress().getPort() + "/up";
        File f = File.createTempFile("upl", ".txt");
        FileOutputStream fo = new FileOutputStream(f);
        fo.write("file-body".getBytes("UTF-8"));
        fo.close();
        AtomicReference<String> got = new AtomicReference<>();
        OnHttpBaseRequestListener l = new OnHttpBaseRequestListener() {
            public void onResponseSuccess(HttpResponse r) { got.set(read(r.getResponseStream())); }
            public void onResponseError(int code, String msg) { got.set(code + msg); }
        };
        Map<String, Object> p = new HashMap<>();
        p.put("role", "r 1");
        // filepath names the file to upload: the expected body sends it as a part named file under
        // the file's own name, while role becomes a text part.
        p.put("filepath", f.getPath());
        HttpDefaultManager.getManager().requestBasePost(url, p, null, l);
        TestEnv.await(() -> got.get() != null);
        String h = "Content-Transfer-Encoding: 8bit\r\n\r\n";
        // The boundary is *****, each part's headers end with the 8bit transfer-encoding line and
        // a blank line, and the body closes with --*****--.
        assertEquals("multipart/form-data;boundary=*****|--*****\r\nContent-Disposition: form-data; name=\"role\"\r\n"
                + "Content-Type: text/plain; charset=utf-8\r\n" + h + "r 1\r\n--*****\r\n"
                + "Content-Disposition: form-data; name=\"file\"; filename=\"" + f.getName() + "\"\r\n"
                + "Content-Type: application/octet-stream; charset=utf-8\r\n" + h + "file-body\r\n--*****--\r\n", got.get());

        got.set(null);
        p.put("filepath", f.getPath() + ".missing");
        // A missing file fails with -4001 and the same message as a network error, even though the
        // server is still up.
        HttpDefaultManager.getManager().requestBasePost(url, p, null, l);
        TestEnv.await(() -> got.get() != null);
        assertEquals("-4001网络连接异常", got.get());

        hs.stop(0);
        got.set(null);
        p.put("filepath", f.getPath());
        // Once the server is stopped, a real file also ends in -4001.
        HttpDefaultManager.getManager().requestBasePost(url, p, null, l);
        TestEnv.await(() -> got.get() != null);
        assertEquals("-4001网络连接异常", got.get());
    }

    @Test
    public void loaderTimeoutsAreSeconds() throws Exception {
        HttpServer hs = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        hs.createContext("/", ex -> {
            // The reply is delayed 300 ms, well under a 2-second timeout, so success shows the
            // values are read as seconds.
            try { Thread.sleep(300); } catch (InterruptedException ignored) {}
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("ok".getBytes("UTF-8"));
            ex.close();
        });
        hs.start();
        // The loader's host is this local server, so the path /slow resolves against it.
        HttpLoader loader = new HttpLoader(new EnvConfig("http://127.0.0.1:" + hs.getAddress().getPort(), null));
        loader.setConnectTimeout(2);
        loader.setReadTimeout(2);
        AtomicReference<String> got = new AtomicReference<>();
        loader.requestGet("/slow", null, new OnHttpRequestListener() {
            public void onResponseSuccess(String r) { got.set(r); }
            public void onResponseError(int code, String msg) { got.set(code + msg); }
        });
        TestEnv.await(() -> got.get() != null);
        loader.setConnectTimeout(7);
        loader.setReadTimeout(7);
        hs.stop(0);
        assertEquals("ok", got.get());
    }

    @Test
    public void logFileIsWrittenReadExportedClearedAndExpired() throws Exception {
        init();
        Context c = GtsCore.options.getContext();
        File dir = c.getExternalFilesDir("logs");
        String pkg = c.getPackageName();
        Date now = new Date();
        // Logs go to the app's external logs directory, one file per day named
        // <package>_gts_<yyyyMMdd>.txt.
        File today = new File(dir, pkg + "_gts_" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(now) + ".txt");
        LogUtils.i("Tag", "hello-log");
        String text = LogUtils.getLogText(now);
        // Each line reads LEVEL HH:mm:ss tag message with a trailing newline; getLogText returns
        // the day's whole file.
        assertTrue(text, text.matches("(?s).*INFO \\d\\d:\\d\\d:\\d\\d Tag hello-log\n.*"));
        assertEquals(read(new FileInputStream(today)), text);
        // Export writes a copy beside the day's file, named with _data.txt appended to its full
        // name.
        LogUtils.exportLog(now);
        assertEquals(text, read(new FileInputStream(today.getPath() + "_data.txt")));
        LogUtils.clearLogText(now);
        assertEquals("", LogUtils.getLogText(now));
        // Clearing empties the day's file but keeps it, as the later today.exists() confirms.
        assertEquals(0, today.length());

        // Expiry trace: a file 21 days old is removed and one 19 days old is kept, so the cut-off
        // lies between them; other.txt, without the package prefix, is kept despite its age.
        long day = 24L * 3600 * 1000, t = System.currentTimeMillis();
        File old = new File(dir, pkg + "_gts_20000101.txt"), young = new File(dir, pkg + "_gts_20000102.txt"),
                other = new File(dir, "other.txt");
        for (File f : new File[]{old, young, other}) assertTrue(f.createNewFile());
        old.setLastModified(t - 21 * day);
        other.setLastModified(t - 21 * day);
        young.setLastModified(t - 19 * day);
        LogUtils.clearExpired();
        // Deletion finishes asynchronously, so the test waits for old to vanish and then pauses
        // before checking that the others remain.
        TestEnv.await(() -> !old.exists());
        Thread.sleep(100);
        assertTrue(young.exists() && other.exists() && today.exists());
    }

    @Test
    public void floatInputMirrorsTypedAndPastedText() {
        Activity a = activity();
        EditText target = new EditText(a);
        target.setText("ab");
        a.setContentView(target);
        new FloatInput(a).show(a, target, target);
        PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pw.isShowing());
        View v = pw.getContentView();
        EditText in = v.findViewById(R.id.edit_input);
        assertEquals("ab", in.getText().toString());
        // Typing in the popup copies the trimmed text to the target, so "  xy " becomes "xy".
        in.setText("  xy ");
        assertEquals("xy", target.getText().toString());
        a.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "1-a b_C中"));
        // Pasting appends only the letters and digits of the clipboard text: "1-a b_C中" adds
        // "1abC", dropping -, the space, _ and 中.
        v.findViewById(R.id.btn_paste).performClick();
        assertEquals("  xy 1abC", in.getText().toString());
        assertEquals("xy 1abC", target.getText().toString());
        // Send closes the popup and leaves the target with the last trimmed text.
        v.findViewById(R.id.btn_send).performClick();
        assertFalse(pw.isShowing());
        assertEquals("xy 1abC", target.getText().toString());
    }

    @Test
    public void maxHeightViewCapsHeight() {
        Context c = RuntimeEnvironment.getApplication();
        // gts_max_height sets the cap in dp; the instance built without attributes uses 180 dp.
        MaxHeightView set = new MaxHeightView(c, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.gts_max_height, "100dp").build());
        MaxHeightView dflt = new MaxHeightView(c);
        View tall = new View(c);
        tall.setMinimumHeight(5000);
        dflt.addView(tall);
        int w = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY);
        set.measure(w, MeasureSpec.makeMeasureSpec(5000, MeasureSpec.EXACTLY));
        // An exact 5000 px request is cut to 100 dp in pixels, while an exact 50 px request under
        // the cap is kept.
        assertEquals(ScreenUtils.dip2px(c, 100), set.getMeasuredHeight());
        set.measure(w, MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY));
        assertEquals(50, set.getMeasuredHeight());
        // A 5000 px child under AT_MOST 5000 is still capped at the default 180 dp.
        dflt.measure(w, MeasureSpec.makeMeasureSpec(5000, MeasureSpec.AT_MOST));
        assertEquals(ScreenUtils.dip2px(c, 180), dflt.getMeasuredHeight());
    }
}
