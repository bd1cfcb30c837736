/*
 * Polls a condition for up to 30 seconds, sleeping 20 ms between checks and idling the Robolectric
 * main looper before each one, and fails the test on timeout or interrupt.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/** OkHttp answers on its own thread: wait for the reply, idling the main looper meanwhile. */
public final class Await {

    private Await() {
    }

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            // Idling before the check lets queued main-thread callbacks update state, so a
            // condition that is already met returns without sleeping.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not met within 30 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                fail("interrupted");
            }
        }
    }
}
