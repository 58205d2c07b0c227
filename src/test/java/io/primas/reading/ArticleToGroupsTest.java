package io.primas.reading;

import android.support.v4.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.detail.article.ArticleDetailActivity;
import io.primas.ui.main.mine.content.MineContentActivity;
import io.primas.ui.share.ArticleToGroupsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** An author posts an own article into one of the groups picked from the joined-groups list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ArticleToGroupsTest {
    /** The sample data's article "Morning light", by bob, in his group "Photo Walks". */
    private static final String MORNING_LIGHT = "d4a3f0e5b6c7d8291aa1928d7e6f5a4b3c4d5e6f708192a3b4c5d6e7f8091a2b";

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
    public void anAuthorPicksAGroupAndPostsTheArticle() throws Exception {
        ReadingTestSupport.signIn("bob");
        MineContentActivity mine = ReadingTestSupport.open(ARouter.getInstance().build("/app/mine/content"), MineContentActivity.class);
        ReadingTestSupport.waitFor(() -> ReadingTestSupport.showsText(mine, "Morning light"));
        ReadingTestSupport.click(ReadingTestSupport.rowOf(ReadingTestSupport.findText(mine.getWindow().getDecorView(), "Morning light")));
        ArticleDetailActivity article = ReadingTestSupport.started(ArticleDetailActivity.class);
        ReadingTestSupport.waitFor(() -> article.article != null);

        ReadingTestSupport.click(article.findViewById(R.id.post_group));
        ArticleToGroupsActivity screen = ReadingTestSupport.started(ArticleToGroupsActivity.class);
        ReadingTestSupport.waitFor(() -> ReadingTestSupport.showsText(screen, "Open Source"));
        ReadingTestSupport.click(ReadingTestSupport.rowOf(ReadingTestSupport.findText(screen.getWindow().getDecorView(), "Open Source")));
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("sendToGroup");
        assertNotNull(ReadingTestSupport.findText(confirm.getDialog().getWindow().getDecorView(), "Morning light"));
        ReadingTestSupport.click(confirm.getDialog().findViewById(R.id.confirm));
        ReadingTestSupport.waitFor(screen::isFinishing);

        assertTrue(server.article(MORNING_LIGHT).get("MainGroup").toString().contains(ReadingTestSupport.OPEN_SOURCE));
    }
}
