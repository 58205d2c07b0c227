/*
 * Cold starts the main screen in two sessions and taps the post button. Without signIn, the tap
 * starts AccountActivity and no popup is ever created. After signIn("carol"), the tap shows a
 * PostWindow. Each test gets its own server from the serving rule.
 */
package io.primas.start;

import android.widget.PopupWindow;

import io.primas.R;
import io.primas.ui.main.MainActivity;
import io.primas.ui.register.AccountActivity;
import io.primas.widget.post.PostWindow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.coldStart;
import static io.primas.TestScreens.idle;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.started;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The post button: a guest is sent to the account screen, a user gets the post menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PostButtonTest {
    @Rule
    public final TestRule server = serving();

    @Test
    public void guestIsSentToTheAccountScreen() {
        MainActivity main = coldStart();

        main.findViewById(R.id.btn_post).performClick();

        started(AccountActivity.class);
        // Null means Robolectric saw no popup window at all in this test, not merely that none is
        // showing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void userGetsThePostMenu() throws Exception {
        signIn("carol");
        MainActivity main = coldStart();

        main.findViewById(R.id.btn_post).performClick();
        // Runs the queued main-thread work, so the popup has been created and shown before it is
        // fetched.
        idle();

        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window instanceof PostWindow);
        assertTrue(window.isShowing());
    }
}
