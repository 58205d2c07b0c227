package io.primas.mine;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import static io.primas.TestScreens.idle;
import static org.robolectric.Shadows.shadowOf;

/** What only the mine and settings tests need besides io.primas.TestScreens. */
final class MineScreens {
    private MineScreens() {
    }

    /** Waits, for at most about five seconds, until the app asks for the given screen. */
    static void waitForScreen(Class<? extends Activity> screen) throws InterruptedException {
        // 250 rounds of a 20 ms sleep make about five seconds, plus the time spent idling.
        for (int i = 0; i < 250; i++) {
            idle();
            // Every started screen is drained and consumed, including the ones not waited for, so
            // none of them are seen by later checks.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    return;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + screen.getName());
    }
}
