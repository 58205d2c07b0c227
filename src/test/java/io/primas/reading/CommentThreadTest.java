package io.primas.reading;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.Comment;
import io.primas.api.module.LocalUser;
import io.primas.api.service.ArticleService;
import io.primas.server.ReplacementServer;
import io.primas.ui.detail.comment.CommentDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A comment's thread, opened from the comment as the article screen does: the comment and its
 * replies are listed, and a reply written there joins the thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CommentThreadTest {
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
    public void listsTheThreadAndTakesAReply() throws Exception {
        String bob = ReadingTestSupport.signIn("bob");
        ArticleService articles = Api.getService(ArticleService.class);
        assertTrue(articles.commentOnArticle(ReadingTestSupport.HELLO_PRIMAS, ReadingTestSupport.OPEN_SOURCE, bob,
                "Where can I read more?", 0, ReadingTestSupport.ALICE, 0, 0, LocalUser.get().getSessionkey(), "")
                .blockingFirst().isSuccess());
        Comment comment = articles.getArticleComments(ReadingTestSupport.HELLO_PRIMAS, 0, System.currentTimeMillis() / 1000)
                .blockingFirst().getData().Comments.get(0);

        CommentDetailActivity screen = ReadingTestSupport.open(ARouter.getInstance().build("/app/comment/detail")
                        .withString("article_dna", ReadingTestSupport.HELLO_PRIMAS)
                        .withString("comment_id", String.valueOf(comment.getID()))
                        .withString("comment_num", "0"),
                CommentDetailActivity.class);
        ReadingTestSupport.waitFor(() -> ReadingTestSupport.showsText(screen, "Where can I read more?"));

        ReadingTestSupport.click(screen.findViewById(R.id.comment_btn));
        ReadingTestSupport.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("comment") != null);
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("comment");
        ReadingTestSupport.waitFor(() -> dialog.getView() != null);
        ((EditText) dialog.getView().findViewById(R.id.edit_comment)).setText("In the docs");
        ReadingTestSupport.click(dialog.getView().findViewById(R.id.send_comment));
        ReadingTestSupport.waitFor(() -> !dialog.isAdded());

        assertEquals("In the docs", articles.getArticleSubcomments(ReadingTestSupport.HELLO_PRIMAS,
                String.valueOf(comment.getID()), 0).blockingFirst().getData().Subobjs.get(0).getContent());
    }
}
