package com.welretia.testing;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Runs the main looper while work on other threads (HTTP, downloads) comes back to it. */
public final class Loop {
    private Loop() {
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void until(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Runs whatever other threads have posted to the main looper so far; the short sleep
            // lets them post more before the condition is checked again.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Moves the main looper's clock on, running what falls due. */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }
}
