/*
 * Signs in as alice, opens the incentive-detail screen by its router path and waits, one condition
 * after another, until the screen shows a 12.5 PST total, a 3 PST incentive and its article, Hello
 * world.
 */
package io.primas.value;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.ui.main.value.incentive.IncentiveDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.startServer;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.showsText;

/**
 * The incentive records: each incentive the server holds for the wallet is listed with the
 * article it was earned on and its amount.
 */
@RunWith(RobolectricTestRunner.class)
public class IncentiveDetailTest {
    @Rule
    public final TestRule server = serving(() -> startServer(ValueTestSupport.VALUE_DATA));

    @Test
    public void listsTheIncentivesOfTheWallet() throws Exception {
        signIn("alice");
        IncentiveDetailActivity screen = open(
                ARouter.getInstance().build("/app/incentive/detail"), IncentiveDetailActivity.class);

        waitFor("the total", () -> showsText(screen.getWindow().getDecorView(), "12.5 PST"));
        // The 3 PST entry is checked apart from the 12.5 PST total, so the list must show at least
        // one record as well as the sum.
        waitFor("the incentive", () -> showsText(screen.getWindow().getDecorView(), "3 PST"));
        waitFor("the article", () -> showsText(screen.getWindow().getDecorView(), "Hello world"));
    }
}
