/*
 * Robolectric tests of the second page of the home tab's pager. Signed in as bob, the test moves
 * the pager to page 1, finds that page's fragment by the tag the pager gives it, and waits for
 * both joined groups to show. As a guest, the home tab must hold exactly two NotLoggedFragment
 * pages, and its create-account button must start AccountActivity.
 */
package io.primas.reading;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import io.primas.R;
import io.primas.ui.register.AccountActivity;
import io.primas.ui.main.MainActivity;
import io.primas.ui.main.NotLoggedFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.coldStart;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The home tab's second page: the groups the user has joined, from the server; a guest is shown
 * the page that asks to sign in instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTabsTest {
    @Rule
    public final TestRule server = serving(ReadingTestSupport::startServer);

    @Test
    public void listsTheJoinedGroups() throws Exception {
        signIn("bob");
        MainActivity main = coldStart();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        Fragment home = tab(main, R.id.btn_home);
        // the pager's tag for its second page
        View joined = home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":1").getView();

        // The groups come from the server after the page is created, so the test polls until both
        // names are shown under the page's view.
        waitFor("the joined groups", () -> ReadingTestSupport.findContaining(joined, "Photo Walks") != null
                && ReadingTestSupport.findContaining(joined, "Open Source") != null);
    }

    @Test
    public void guestIsAskedToSignIn() throws Exception {
        MainActivity main = coldStart();
        click(main.findViewById(R.id.btn_home));
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        waitFor("the guest's create-account button", () -> main.findViewById(R.id.btn_create_account) != null);

        Fragment home = tab(main, R.id.btn_home);
        // Both pages must be the sign-in page, not only the one on screen: there must be exactly
        // two fragments and each one must be a NotLoggedFragment.
        assertEquals(2, home.getChildFragmentManager().getFragments().size());
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            assertTrue(page instanceof NotLoggedFragment);
        }
        click(main.findViewById(R.id.btn_create_account));
        // The create-account button must lead a guest to AccountActivity.
        started(AccountActivity.class);
    }
}
