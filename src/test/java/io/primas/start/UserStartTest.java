package io.primas.start;

import android.support.v4.app.Fragment;
import android.view.View;

import io.primas.R;
import io.primas.ui.main.MainActivity;
import io.primas.ui.main.home.HomeFragment;
import io.primas.ui.main.home.tab.HomeTabFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.coldStart;
import static io.primas.TestScreens.rowOf;
import static io.primas.TestScreens.showsText;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.tab;
import static io.primas.TestScreens.viewWithText;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A user whose wallet is in the app's database starts the app: the main screen opens on the home
 * tab, whose feed holds the user's articles from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserStartTest {
    @Rule
    public final TestRule server = serving();

    @Test
    public void coldStartOpensTheHomeFeed() throws Exception {
        // signIn puts alice's wallet in the app's database, which is what makes this a user's
        // start.
        signIn("alice");

        MainActivity main = coldStart();

        assertTrue(main.findViewById(R.id.btn_home).isSelected());
        assertFalse(main.findViewById(R.id.btn_group).isSelected());
        assertTrue(tab(main, R.id.btn_home) instanceof HomeFragment);
        // alice's article in the sample data, served by the feed, whose plain rows offer no approval
        Fragment feed = tab(main, R.id.btn_home).getChildFragmentManager().getFragments().stream()
                .filter(HomeTabFragment.class::isInstance).findFirst().get();
        waitFor("the home feed", () -> showsText(feed.getView(), "Hello world"));
        // rowOf climbs from the title to its row, so the approval views checked belong to this
        // article.
        View row = rowOf(viewWithText(feed.getView(), "Hello world"));
        // isShown is false if the view or any ancestor is not visible, so hiding either the button
        // or its container passes.
        assertFalse(row.findViewById(R.id.approve_agree).isShown());
        assertFalse(row.findViewById(R.id.approve_refuse).isShown());
    }
}
