package io.primas.value;

import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.authorization.AuthorizationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pre-authorization overview shows the wallet's available pre-authorized PST from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationOverviewTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ValueTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsAvailablePreAuthorizedAmount() throws Exception {
        ValueTestSupport.signIn("alice");
        AuthorizationActivity screen = ValueTestSupport.open(
                ARouter.getInstance().build("/app/authorization"), AuthorizationActivity.class);

        ValueTestSupport.waitFor(() -> {
            TextView available = screen.findViewById(R.id.token_available_amount);
            return available != null && "200".equals(available.getText().toString());
        });
    }
}
