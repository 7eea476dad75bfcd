/*
 * Shared test helpers. server starts the Server and seeds the notice preference; until alternates
 * idling the main looper with short sleeps so that worker-thread results get posted; settle waits
 * until main's start latch is down and no load thread is still running.
 */
package cn.zhui.client3551567;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import replacement.Server;

/** Test helper: starts the server replacement and runs the main looper until the app is done. */
final class Wait {
    /** Starts the server; the start screen's notice counts as seen, so that no late notice dialog meets a test. */
    static Server server() throws Exception {
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("NotifyLastID", "99").commit();
        // Each call passes the app's configured server url to Server.start.
        return Server.start(org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.server_url));
    }

    /**
     * Lets the start of main finish (splash icon, registration and notice check), so that no load
     * thread of one test posts to the next one.
     */
    static void settle() throws InterruptedException {
        if (main.getLatch() != null) {
            // A load thread of an earlier start that still waits on its own latch is left to time out.
            until(() -> main.getLatch().getCount() == 0 && Thread.getAllStackTraces().values().stream()
                    .noneMatch(stack -> java.util.Arrays.stream(stack).anyMatch(frame -> frame.getMethodName().contains("loadContent"))
                            && java.util.Arrays.stream(stack).noneMatch(frame -> frame.getClassName().endsWith("CountDownLatch"))));
            // One more idle runs whatever the finished threads posted.
            until(() -> true);
        }
    }

    /** Lets background threads finish and the main looper idle until the condition holds. */
    static void until(BooleanSupplier condition) throws InterruptedException {
        // At most 800 rounds of 25 ms sleep, about 20 seconds plus the idle time, before the
        // AssertionError.
        for (int i = 0; i < 800; i++) {
            // Idles before each check, so even a condition that holds at once runs the pending
            // main-thread work a single time.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }
}
