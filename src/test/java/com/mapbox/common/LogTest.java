/*
 * Checks that a Log object's cleanup reaches the native free call for a non-zero peer and not for
 * peer 0. The shadow records each peer passed to cleanNativePeer, and the test forces garbage
 * collection until the unreferenced Log objects are gone.
 */
package com.mapbox.common;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

// Log's native methods belong to Mapbox's native runtime; instrumenting the package lets a shadow
// record what the peer cleaner asks it to free.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.mapbox.common", shadows = LogTest.NativeRuntime.class)
public class LogTest {
    @Implements(Log.class)
    public static class NativeRuntime {
        /**
         * The list is written from the thread that runs cleanups and read from the test thread, so
         * a concurrent list is used.
         */
        static final List<Long> cleaned = new CopyOnWriteArrayList<>();

        @Implementation
        protected static void cleanNativePeer(long nativePeer) {
            cleaned.add(nativePeer);
        }
    }

    @Test
    public void onlyANonZeroPeerIsFreedOnceItsLogIsUnreachable() throws InterruptedException {
        new Log(0);
        new Log(42);
        // Up to 100 collection rounds, 20 ms apart, wait for the first cleanup; both objects are
        // unreferenced as soon as they are constructed.
        for (int i = 0; i < 100 && NativeRuntime.cleaned.isEmpty(); i++) {
            System.gc();
            Thread.sleep(20);
        }
        // Five more rounds give a cleanup of peer 0 time to show up before the list is checked to
        // hold only 42.
        for (int i = 0; i < 5; i++) {
            System.gc();
            Thread.sleep(20);
        }
        assertEquals(List.of(42L), NativeRuntime.cleaned);
    }
}
