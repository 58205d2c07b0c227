package io.primas.account;

import android.view.View;
import android.widget.TextView;

import static io.primas.TestScreens.click;
import static io.primas.TestScreens.idle;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertNotNull;

/**
 * What only the account screens' tests need besides io.primas.TestScreens: taps that wait for
 * the button to be enabled (the account screens enable theirs as the input becomes valid), and
 * typing.
 */
final class Screens {
    private Screens() {
    }

    /** Taps the view once it is enabled (within about 10 s), as a user can only tap it then. */
    static void clickEnabled(View view) throws InterruptedException {
        assertNotNull(view);
        // The account screens enable a button only once the input is valid, so tapping earlier
        // would do nothing.
        waitFor("an enabled view", 10_000, view::isEnabled);
        click(view);
    }

    static void type(View view, String text) {
        ((TextView) view).setText(text);
        // Runs the looper so that text watchers and work they post finish before the next step.
        idle();
    }
}
