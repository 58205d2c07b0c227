/*
 * Robolectric test that posts a comment on Hello world through ArticleService, reads back its ID,
 * and opens CommentDetailActivity by its route with the article DNA, the comment ID and
 * comment_num, all given as strings. Once the comment shows, the reply button opens the "comment"
 * dialog and its text is sent. The reply is then checked among the subcomments the server stores
 * for that comment ID.
 */
package io.primas.reading;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.Comment;
import io.primas.api.module.LocalUser;
import io.primas.api.service.ArticleService;
import io.primas.ui.detail.comment.CommentDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static io.primas.TestScreens.ALICE;
import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.OPEN_SOURCE;
import static io.primas.TestScreens.HELLO_WORLD;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A comment's thread, opened from the comment as the article screen does: the comment and its
 * replies are listed, and a reply written there joins the thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CommentThreadTest {
    @Rule
    public final TestRule server = serving(ReadingTestSupport::startServer);

    @Test
    public void listsTheThreadAndTakesAReply() throws Exception {
        String bob = signIn("bob");
        ArticleService articles = Api.getService(ArticleService.class);
        // The comment is posted over the API with bob's session key, so the thread screen has a
        // known comment to open. It is read back as the first comment of page 0 to learn its ID.
        assertTrue(articles.commentOnArticle(HELLO_WORLD, OPEN_SOURCE, bob,
                "Where can I read more?", 0, ALICE, 0, 0, LocalUser.get().getSessionkey(), "")
                .blockingFirst().isSuccess());
        Comment comment = articles.getArticleComments(HELLO_WORLD, 0, System.currentTimeMillis() / 1000)
                .blockingFirst().getData().Comments.get(0);

        // Every route extra is a string, so the numeric ID goes through String.valueOf, and
        // comment_num is passed as "0".
        CommentDetailActivity screen = open(ARouter.getInstance().build("/app/comment/detail")
                        .withString("article_dna", HELLO_WORLD)
                        .withString("comment_id", String.valueOf(comment.getID()))
                        .withString("comment_num", "0"),
                CommentDetailActivity.class);
        waitFor("the comment", () -> ReadingTestSupport.showsContaining(screen, "Where can I read more?"));

        click(screen.findViewById(R.id.comment_btn));
        waitFor("the reply dialog", () -> screen.getSupportFragmentManager().findFragmentByTag("comment") != null);
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("comment");
        waitFor("the reply dialog's view", () -> dialog.getView() != null);
        ((EditText) dialog.getView().findViewById(R.id.edit_comment)).setText("In the docs");
        click(dialog.getView().findViewById(R.id.send_comment));
        // The test waits only for the dialog to leave the fragment manager and then queries the
        // server once. The reply must therefore be stored by the time the dialog has closed.
        waitFor("the reply dialog to close", () -> !dialog.isAdded());

        // Page 0 of the comment's subcomments must hold the reply just sent at index 0.
        assertEquals("In the docs", articles.getArticleSubcomments(HELLO_WORLD,
                String.valueOf(comment.getID()), 0).blockingFirst().getData().Subobjs.get(0).getContent());
    }
}
