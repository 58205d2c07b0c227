package io.primas.start;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.primas.R;
import io.primas.ui.main.MainActivity;
import io.primas.ui.main.discover.DiscoverFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.coldStart;
import static io.primas.TestScreens.showsText;
import static io.primas.TestScreens.tab;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A guest (no wallet on the device) starts the app: the launcher leads to the main screen, which
 * opens on the group tab and its discover feed.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestStartTest {
    @Rule
    public final TestRule server = serving();

    @Test
    public void coldStartOpensTheGroupTab() throws Exception {
        // There is no signIn before the start: with no wallet on the device, the start is a
        // guest's.
        MainActivity main = coldStart();

        assertTrue(main.findViewById(R.id.btn_group).isSelected());
        assertFalse(main.findViewById(R.id.btn_home).isSelected());
        assertTrue(tab(main, R.id.btn_group) instanceof DiscoverFragment);
        assertTrue(tab(main, R.id.btn_group).isVisible());
        // The home tab's fragment exists even for a guest, only hidden; if it had never been
        // added, this line would throw.
        assertFalse(tab(main, R.id.btn_home).isVisible());
        // The discover feed comes from the server: the recommended groups and authors above
        // every article.
        View discover = tab(main, R.id.btn_group).getView();
        waitFor("the recommendations", () -> showsText(discover, "Open Source") && showsText(discover, "alice"));
        RecyclerView list = discover.findViewById(R.id.refresh_list);
        // Polls until the articles appear, since they sit below the recommendations in the same
        // list.
        waitFor("the articles", () -> {
            // RecyclerView binds only the rows in view, so the list is scrolled to its end on
            // every poll, as the adapter grows.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return showsText(discover, "Hello world");
        });
    }
}
