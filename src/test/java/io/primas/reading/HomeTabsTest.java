package io.primas.reading;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.register.AccountActivity;
import io.primas.ui.main.MainActivity;
import io.primas.ui.main.NotLoggedFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home tab's second page: the groups the user has joined, from the server; a guest is shown
 * the page that asks to sign in instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTabsTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReadingTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheJoinedGroups() throws Exception {
        ReadingTestSupport.signIn("bob");
        MainActivity main = ReadingTestSupport.coldStart();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        Fragment home = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.btn_home));
        // the pager's tag for its second page
        View joined = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView();

        ReadingTestSupport.waitFor(() -> ReadingTestSupport.findText(joined, "Photo Walks") != null
                && ReadingTestSupport.findText(joined, "Open Source") != null);
    }

    @Test
    public void guestIsAskedToSignIn() throws Exception {
        MainActivity main = ReadingTestSupport.coldStart();
        ReadingTestSupport.click(main.findViewById(R.id.btn_home));
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        ReadingTestSupport.waitFor(() -> main.findViewById(R.id.btn_create_account) != null);

        Fragment home = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.btn_home));
        assertEquals(2, home.getChildFragmentManager().getFragments().size());
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            assertTrue(page instanceof NotLoggedFragment);
        }
        ReadingTestSupport.click(main.findViewById(R.id.btn_create_account));
        ReadingTestSupport.started(AccountActivity.class);
    }
}
