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
import io.primas.server.ReplacementServer;
import io.primas.ui.detail.article.ArticleDetailActivity;
import io.primas.ui.detail.article.DtcpActivity;
import io.primas.ui.detail.group.list.GroupListActivity;
import io.primas.ui.main.mine.content.MineContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
    /** bob's group, which takes members by approval. */
    private static final String PHOTO_WALKS = "b2e1d8c3f4a5b6079889706b5c4d3e2f1a2b3c4d5e6f708192a3b4c5d6e7f809";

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
    public void aReaderAsksToJoinTheArticlesGroup() throws Exception {
        String alice = ReadingTestSupport.signIn("alice");
        ArticleDetailActivity screen = openArticle(MORNING_LIGHT, PHOTO_WALKS);

        // liking asks a non-member to join first; this group takes members by approval
        ReadingTestSupport.click(screen.findViewById(R.id.btn_like));
        ReadingTestSupport.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("checkGroup") != null);
        DialogFragment ask = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("checkGroup");
        ReadingTestSupport.click(ReadingTestSupport.findText(ask.getDialog().getWindow().getDecorView(),
                screen.getString(R.string.dialog_btn_confirm)));

        GroupService groups = Api.getService(GroupService.class);
        ReadingTestSupport.waitFor(() -> !groups.getGroupJoinRequests(PHOTO_WALKS, 0).blockingFirst().getData().isEmpty());
        assertEquals(alice, groups.getGroupJoinRequests(PHOTO_WALKS, 0).blockingFirst().getData().get(0).getMemberAddress());
    }

    @Test
    public void anAuthorPostsAnOwnArticleIntoAGroup() throws Exception {
        ReadingTestSupport.signIn("bob");
        // as the group page's post entry opens the author's articles
        MineContentActivity mine = ReadingTestSupport.open(ARouter.getInstance().build("/app/mine/content")
                .withString("transfer_group_dna", ReadingTestSupport.OPEN_SOURCE), MineContentActivity.class);
        ReadingTestSupport.waitFor(() -> ReadingTestSupport.showsText(mine, "Morning light"));
        ReadingTestSupport.click(ReadingTestSupport.rowOf(ReadingTestSupport.findText(mine.getWindow().getDecorView(), "Morning light")));
        ArticleDetailActivity screen = ReadingTestSupport.started(ArticleDetailActivity.class);
        ReadingTestSupport.waitFor(() -> screen.article != null);

        ReadingTestSupport.click(screen.findViewById(R.id.post_group));
        ReadingTestSupport.waitFor(screen::isFinishing);

        assertTrue(mine.isFinishing());
        assertTrue(server.article(MORNING_LIGHT).get("MainGroup").toString().contains(ReadingTestSupport.OPEN_SOURCE));
    }

    @Test
    public void opensTheArticlesGroupsAndChainRecord() throws Exception {
        String bob = ReadingTestSupport.signIn("bob");
        assertTrue(Api.getService(ArticleService.class).addArticleToGroups(MORNING_LIGHT, ReadingTestSupport.OPEN_SOURCE,
                bob, 0, LocalUser.get().getSessionkey(), "").blockingFirst().isSuccess());
        ArticleDetailActivity screen = openArticle(MORNING_LIGHT, ReadingTestSupport.OPEN_SOURCE);

        ReadingTestSupport.click(screen.findViewById(R.id.article_group_layout));
        GroupListActivity groups = ReadingTestSupport.started(GroupListActivity.class);
        ReadingTestSupport.waitFor(() -> ReadingTestSupport.showsText(groups, "Open Source")
                && ReadingTestSupport.showsText(groups, "Photo Walks"));

        ReadingTestSupport.click(screen.findViewById(R.id.article_dtcp));
        DtcpActivity record = ReadingTestSupport.started(DtcpActivity.class);
        assertEquals("Morning light", text(record, R.id.title));
        assertEquals("bob", text(record, R.id.author));
        assertEquals(server.article(MORNING_LIGHT).get("ContentHash").getAsString(), text(record, R.id.content_hash));
    }

    private static ArticleDetailActivity openArticle(String dna, String group) throws InterruptedException {
        ArticleDetailActivity screen = ReadingTestSupport.open(ARouter.getInstance().build("/app/article/detail")
                        .withString("article_dna", dna)
                        .withString("group_dna", group),
                ArticleDetailActivity.class);
        ReadingTestSupport.waitFor(() -> screen.article != null && screen.findViewById(R.id.article_dtcp) != null);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
