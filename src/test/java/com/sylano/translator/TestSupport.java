package com.sylano.translator;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import translateserver.TranslateServer;

/**
 * The translate stand-in on a free port, and waiting for the app's background work.
 */
public class TestSupport {
    private static String host;

    /** Points the app at the translate stand-in, started once. */
    public static void useTranslateServer() throws IOException {
        if (host == null) {
            host = "http://127.0.0.1:" + TranslateServer.start(0).getAddress().getPort();
        }
        System.setProperty("translate.host", host);
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }
}
