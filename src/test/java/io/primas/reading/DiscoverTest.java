package io.primas.reading;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.detail.article.ArticleDetailActivity;
import io.primas.ui.detail.group.info.GroupDetailActivity;
import io.primas.ui.detail.user.UserDetailActivity;
import io.primas.ui.main.MainActivity;
import io.primas.ui.main.group.GroupMoreActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discover tab a guest opens on: the banner, the recommended groups and authors and the
 * articles each open their screen; "more" lists the recommended groups.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class DiscoverTest {
    private ReplacementServer server;
    private View discover;

    @Before
    public void setUp() throws Exception {
        server = ReadingTestSupport.startServer();
        MainActivity main = ReadingTestSupport.coldStart();
        discover = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.btn_group)).getView();
        ReadingTestSupport.waitFor(() -> ReadingTestSupport.findText(discover.findViewById(R.id.banner), "Open Source") != null
                && discover.findViewById(R.id.user_layout1).getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eachRecommendationOpensItsScreen() throws Exception {
        // the sample data's banner points at a group
        ReadingTestSupport.click(ReadingTestSupport.rowOf(ReadingTestSupport.findText(discover.findViewById(R.id.banner), "Open Source")));
        assertEquals(ReadingTestSupport.OPEN_SOURCE, next(GroupDetailActivity.class).getStringExtra("group_dna"));

        // the group with the most members comes first
        ReadingTestSupport.click(discover.findViewById(R.id.group_layout1));
        assertEquals(ReadingTestSupport.OPEN_SOURCE, next(GroupDetailActivity.class).getStringExtra("group_dna"));

        String name = ((TextView) discover.findViewById(R.id.text_user_name1)).getText().toString();
        ReadingTestSupport.click(discover.findViewById(R.id.user_layout1));
        String address = next(UserDetailActivity.class).getStringExtra("address");
        assertEquals(name, server.user(address).get("Name").getAsString());

        RecyclerView list = discover.findViewById(R.id.refresh_list);
        ReadingTestSupport.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return ReadingTestSupport.findText(list, "Hello Primas") != null;
        });
        ReadingTestSupport.click(ReadingTestSupport.rowOf(ReadingTestSupport.findText(list, "Hello Primas")));
        Intent article = next(ArticleDetailActivity.class);
        assertEquals(ReadingTestSupport.HELLO_PRIMAS, article.getStringExtra("article_dna"));
        assertEquals("true", article.getStringExtra("article_from_discover"));
    }

    @Test
    public void moreListsTheRecommendedGroups() throws Exception {
        ReadingTestSupport.click(discover.findViewById(R.id.btn_more_group));
        GroupMoreActivity more = ReadingTestSupport.started(GroupMoreActivity.class);

        ReadingTestSupport.waitFor(() -> ReadingTestSupport.showsText(more, "Open Source")
                && ReadingTestSupport.showsText(more, "Photo Walks"));
    }

    /** The intent of the screen the app has just navigated to, which must be of the given class. */
    private static Intent next(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
