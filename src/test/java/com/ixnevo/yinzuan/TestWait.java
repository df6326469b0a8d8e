/*
 * Blocks a test until a condition becomes true while background threads finish their work. Each
 * round runs the main looper's queued tasks, checks the condition, and then sleeps briefly, so
 * callbacks posted to the main thread can take effect.
 */
package com.ixnevo.yinzuan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for work on OkHttp's threads: idles the main looper until the condition holds (10 s at most). */
public final class TestWait {
    private TestWait() {
    }

    public static void until(BooleanSupplier condition) {
        // The deadline is wall-clock time, fixed once on entry, so the total wait stays near ten
        // seconds however long each round takes.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Callbacks that other threads post to the main thread run only when the shadow looper
            // is idled, so this must happen before every check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // The condition is checked before the deadline, so a condition that holds on the final
            // round still passes.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // The short sleep yields to the network and worker threads instead of spinning the
                // CPU.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
