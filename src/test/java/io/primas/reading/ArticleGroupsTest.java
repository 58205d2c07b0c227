/*
 * Robolectric tests of the group actions on an article, against the replacement server. They sign
 * in as alice or bob, open screens by their ARouter paths through TestScreens.open, and check the
 * result either on the server's data or on the activity that was started next. openArticle waits
 * for both the loaded article and its chain-record view, because later taps need both. The join
 * test reads the join requests back through GroupService. The posting test goes through the
 * author's content list with a group DNA. The third test first adds the article to Open Source
 * over the API, so that its group list holds two groups.
 */
package io.primas.reading;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.service.ArticleService;
import io.primas.api.service.GroupService;
import io.primas.ui.detail.article.ArticleDetailActivity;
import io.primas.ui.detail.article.DtcpActivity;
import io.primas.ui.detail.group.list.GroupListActivity;
import io.primas.ui.main.mine.content.MineContentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static io.primas.TestScreens.server;
import static io.primas.TestScreens.PHOTO_WALKS;
import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.OPEN_SOURCE;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * An article's groups: a reader asks to join the group the article is read in, an author posts
 * an own article into a group from that group's "post" entry, and the article page opens the
 * list of its groups and its chain record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ArticleGroupsTest {
    /** The sample data's article "Morning light", by bob, in his group "Photo Walks". */
    private static final String MORNING_LIGHT = "d4a3f0e5b6c7d8291aa1928d7e6f5a4b3c4d5e6f708192a3b4c5d6e7f8091a2b";

    @Rule
    public final TestRule server = serving(ReadingTestSupport::startServer);

    @Test
    public void aReaderAsksToJoinTheArticlesGroup() throws Exception {
        String alice = signIn("alice");
        ArticleDetailActivity screen = openArticle(MORNING_LIGHT, PHOTO_WALKS);

        // liking asks a non-member to join first; this group takes members by approval
        click(screen.findViewById(R.id.btn_like));
        waitFor("the join question", () -> screen.getSupportFragmentManager().findFragmentByTag("checkGroup") != null);
        // The join question is a DialogFragment tagged "checkGroup". Its confirm button is found
        // by the app's confirm string inside the dialog's window, not by an id.
        DialogFragment ask = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("checkGroup");
        click(ReadingTestSupport.findContaining(ask.getDialog().getWindow().getDecorView(),
                screen.getString(R.string.dialog_btn_confirm)));

        GroupService groups = Api.getService(GroupService.class);
        // The request reaches the server asynchronously, so page 0 of the group's join requests is
        // polled until it is not empty. The first request must then carry alice's address.
        waitFor("the join request on the server", () -> !groups.getGroupJoinRequests(PHOTO_WALKS, 0).blockingFirst().getData().isEmpty());
        assertEquals(alice, groups.getGroupJoinRequests(PHOTO_WALKS, 0).blockingFirst().getData().get(0).getMemberAddress());
    }

    @Test
    public void anAuthorPostsAnOwnArticleIntoAGroup() throws Exception {
        signIn("bob");
        // as the group page's post entry opens the author's articles
        MineContentActivity mine = open(ARouter.getInstance().build("/app/mine/content")
                .withString("transfer_group_dna", OPEN_SOURCE), MineContentActivity.class);
        waitFor("my article", () -> ReadingTestSupport.showsContaining(mine, "Morning light"));
        click(rowOf(ReadingTestSupport.findContaining(mine.getWindow().getDecorView(), "Morning light")));
        ArticleDetailActivity screen = started(ArticleDetailActivity.class);
        waitFor("the article", () -> screen.article != null);

        click(screen.findViewById(R.id.post_group));
        waitFor("the screen to close", screen::isFinishing);

        // Posting closes both the article screen and the content list it was opened from. The
        // server's MainGroup for the article must then contain the Open Source DNA, checked as a
        // substring of its JSON text.
        assertTrue(mine.isFinishing());
        assertTrue(server().article(MORNING_LIGHT).get("MainGroup").toString().contains(OPEN_SOURCE));
    }

    @Test
    public void opensTheArticlesGroupsAndChainRecord() throws Exception {
        String bob = signIn("bob");
        // The article is added to Open Source with bob's session key before it is opened, so its
        // group list shows both Open Source and Photo Walks.
        assertTrue(Api.getService(ArticleService.class).addArticleToGroups(MORNING_LIGHT, OPEN_SOURCE,
                bob, 0, LocalUser.get().getSessionkey(), "").blockingFirst().isSuccess());
        ArticleDetailActivity screen = openArticle(MORNING_LIGHT, OPEN_SOURCE);

        click(screen.findViewById(R.id.article_group_layout));
        GroupListActivity groups = started(GroupListActivity.class);
        waitFor("the article's groups", () -> ReadingTestSupport.showsContaining(groups, "Open Source")
                && ReadingTestSupport.showsContaining(groups, "Photo Walks"));

        // The chain-record screen must show the article's title and author, and the exact content
        // hash the server stores for the article.
        click(screen.findViewById(R.id.article_dtcp));
        DtcpActivity record = started(DtcpActivity.class);
        assertEquals("Morning light", text(record, R.id.title));
        assertEquals("bob", text(record, R.id.author));
        assertEquals(server().article(MORNING_LIGHT).get("ContentHash").getAsString(), text(record, R.id.content_hash));
    }

    /**
     * Opens the article in the given group by the detail route. It waits until the article has
     * loaded and the article_dtcp view exists, so callers can tap either one at once.
     */
    private static ArticleDetailActivity openArticle(String dna, String group) throws InterruptedException {
        ArticleDetailActivity screen = open(ARouter.getInstance().build("/app/article/detail")
                        .withString("article_dna", dna)
                        .withString("group_dna", group),
                ArticleDetailActivity.class);
        waitFor("the article and its record", () -> screen.article != null && screen.findViewById(R.id.article_dtcp) != null);
        return screen;
    }

    /**
     * Reads the text of the view with the given id. A missing view ends in a NullPointerException,
     * and a view that is not a TextView ends in a ClassCastException.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
