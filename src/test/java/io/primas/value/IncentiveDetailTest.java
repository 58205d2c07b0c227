package io.primas.value;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.server.ReplacementServer;
import io.primas.ui.main.value.incentive.IncentiveDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The incentive records: each incentive the server holds for the wallet is listed with the
 * article it was earned on and its amount.
 */
@RunWith(RobolectricTestRunner.class)
public class IncentiveDetailTest {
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
    public void listsTheIncentivesOfTheWallet() throws Exception {
        ValueTestSupport.signIn("alice");
        IncentiveDetailActivity screen = ValueTestSupport.open(
                ARouter.getInstance().build("/app/incentive/detail"), IncentiveDetailActivity.class);

        ValueTestSupport.waitFor(() -> ValueTestSupport.shows(screen.getWindow().getDecorView(), "12.5 PST"));
        ValueTestSupport.waitFor(() -> ValueTestSupport.shows(screen.getWindow().getDecorView(), "3 PST"));
        ValueTestSupport.waitFor(() -> ValueTestSupport.shows(screen.getWindow().getDecorView(), "Hello Primas"));
    }
}
