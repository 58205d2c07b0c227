package io.primas.start;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.main.MainActivity;
import io.primas.ui.register.AccountActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static io.primas.start.StartSupport.coldStart;
import static io.primas.start.StartSupport.startServer;
import static io.primas.start.StartSupport.started;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The post button: a guest is sent to the account screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PostButtonTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void guestIsSentToTheAccountScreen() {
        MainActivity main = coldStart();

        main.findViewById(R.id.btn_post).performClick();

        started(AccountActivity.class);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
