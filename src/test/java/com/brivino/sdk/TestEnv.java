package com.brivino.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivino.sdk.server.ApiServerStub;

import java.util.function.BooleanSupplier;

/** Test support: the API server stand-in on this machine, and waiting on the paused main looper. */
public final class TestEnv {

    private TestEnv() {
    }

    /** Starts a server on a free port and points the official environment's host at it. */
    public static ApiServerStub startServer() throws Exception {
        ApiServerStub server = new ApiServerStub("stubs/api-server-data.json");
        System.setProperty("gts.host.official", server.start());
        return server;
    }

    /** Runs the main looper until done holds; fails after 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
        }
    }
}
