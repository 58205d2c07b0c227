/*
 * Robolectric tests of the discover tab as a guest. setUp cold-starts MainActivity, keeps the
 * tab's root view in a field, and waits for the banner and the first author slot, so each test
 * starts with the recommendations loaded. Taps are checked through next, which takes the next
 * started-activity intent from the application's shadow and asserts its class. Each tap therefore
 * has to be followed by its own call to next, in the same order. The "more" button must open
 * GroupMoreActivity listing both sample groups.
 */
package io.primas.reading;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.primas.R;
import io.primas.ui.detail.article.ArticleDetailActivity;
import io.primas.ui.detail.group.info.GroupDetailActivity;
import io.primas.ui.detail.user.UserDetailActivity;
import io.primas.ui.main.MainActivity;
import io.primas.ui.main.group.GroupMoreActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.server;
import static io.primas.TestScreens.OPEN_SOURCE;
import static io.primas.TestScreens.HELLO_WORLD;
import static io.primas.TestScreens.coldStart;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.tab;
import static io.primas.TestScreens.rowOf;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discover tab a guest opens on: the banner, the recommended groups and authors and the
 * articles each open their screen; "more" lists the recommended groups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DiscoverTest {
    @Rule
    public final TestRule server = serving(ReadingTestSupport::startServer);

    /**
     * The root view of the discover tab's fragment. setUp assigns it, and both tests look up their
     * views under it.
     */
    private View discover;

    @Before
    public void setUp() throws Exception {
        MainActivity main = coldStart();
        discover = tab(main, R.id.btn_group).getView();
        // the sample data has four authors, of which the first three fill the slots
        waitFor("the recommendations", () -> ReadingTestSupport.findContaining(discover.findViewById(R.id.banner), "Open Source") != null
                && discover.findViewById(R.id.user_layout1).getVisibility() == View.VISIBLE);
    }

    @Test
    public void eachRecommendationOpensItsScreen() throws Exception {
        // the sample data's banner points at a group
        click(rowOf(ReadingTestSupport.findContaining(discover.findViewById(R.id.banner), "Open Source")));
        assertEquals(OPEN_SOURCE, next(GroupDetailActivity.class).getStringExtra("group_dna"));

        // the group with the most members comes first
        click(discover.findViewById(R.id.group_layout1));
        assertEquals(OPEN_SOURCE, next(GroupDetailActivity.class).getStringExtra("group_dna"));

        // The name is read from the first author slot before the tap. It must equal the Name the
        // server stores for the address the user screen received.
        String name = ((TextView) discover.findViewById(R.id.text_user_name1)).getText().toString();
        click(discover.findViewById(R.id.user_layout1));
        String address = next(UserDetailActivity.class).getStringExtra("address");
        assertEquals(name, server().user(address).get("Name").getAsString());

        RecyclerView list = discover.findViewById(R.id.refresh_list);
        // A RecyclerView binds only the rows near what is on screen, so each poll scrolls to the
        // last item until a row containing "Hello world" has been bound.
        waitFor("the article in the feed", () -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return ReadingTestSupport.findContaining(list, "Hello world") != null;
        });
        click(rowOf(ReadingTestSupport.findContaining(list, "Hello world")));
        Intent article = next(ArticleDetailActivity.class);
        assertEquals(HELLO_WORLD, article.getStringExtra("article_dna"));
        // The discover feed marks the article it opens with the extra article_from_discover, given
        // as the string "true".
        assertEquals("true", article.getStringExtra("article_from_discover"));
    }

    @Test
    public void moreListsTheRecommendedGroups() throws Exception {
        click(discover.findViewById(R.id.btn_more_group));
        GroupMoreActivity more = started(GroupMoreActivity.class);

        waitFor("the groups", () -> ReadingTestSupport.showsContaining(more, "Open Source")
                && ReadingTestSupport.showsContaining(more, "Photo Walks"));
    }

    /** The intent of the screen the app has just navigated to, which must be of the given class. */
    private static Intent next(Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so calls made one after another
        // step through the started screens in order. If no screen was started, the intent is null
        // and getComponent throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
