/*
 * Robolectric tests that sign in through TestScreens, open the Hello world article with
 * ReadingTestSupport, tap its views, wait for its counters to change, and then read back from the
 * server what it stored. Each test gets a fresh replacement server from the rule. The first test
 * checks the body handed to the WebView, then a like and a comment. The second posts sixteen
 * comments over the API before opening the screen, so that both the first page of comments and the
 * page after it can be counted.
 */
package io.primas.reading;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.service.ArticleService;
import io.primas.ui.detail.article.ArticleDetailActivity;
import io.primas.ui.detail.article.ArticleDetailFragment;
import io.primas.widget.refresh.RefreshListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.HELLO_WORLD;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading an article as a member of its group: the title and body are shown, a like and a
 * comment go to the server and the counters follow; the comments come a page at a time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ArticleDetailTest {
    /**
     * ReadingTestSupport.startServer re-enables ButterKnife taps and then starts the server with
     * the sample data, so each test begins with taps working and unchanged data.
     */
    @Rule
    public final TestRule server = serving(ReadingTestSupport::startServer);

    @Test
    public void showsTheArticleAndTakesALikeAndAComment() throws Exception {
        signIn("bob");
        ArticleDetailActivity screen = ReadingTestSupport.openHelloWorld();
        waitFor("the article's body", () -> screen.findViewById(R.id.webview) != null);
        // The body is read from the WebView's shadow, as the data of the last loadDataWithBaseURL
        // call. The check therefore sees the HTML the screen passed in, not a rendered page.
        String body = shadowOf((WebView) screen.findViewById(R.id.webview))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("The first article on the local replacement server."));

        TextView likes = screen.findViewById(R.id.text_count_like);
        click(screen.findViewById(R.id.btn_like));
        // The counter is polled rather than asserted once, because it changes only after the
        // server's answer comes back to the screen.
        waitFor("the like counted", () -> "1".equals(likes.getText().toString()));

        click(screen.findViewById(R.id.btn_comment));
        // The dialog fragment is found by its tag "comment". Its view exists only some time after
        // the fragment is added, so the test waits twice before it touches the edit field.
        waitFor("the comment dialog", () -> screen.getSupportFragmentManager().findFragmentByTag("comment") != null);
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("comment");
        waitFor("the comment dialog's view", () -> dialog.getView() != null);
        ((EditText) dialog.getView().findViewById(R.id.edit_comment)).setText("Nice first post");
        click(dialog.getView().findViewById(R.id.send_comment));
        TextView comments = screen.findViewById(R.id.text_count_comment);
        waitFor("the comment counted", () -> "1".equals(comments.getText().toString()));

        // Page 0 of the comments, with the current time in seconds as the bound, must return the
        // comment just sent at index 0.
        assertEquals("Nice first post", Api.getService(ArticleService.class)
                .getArticleComments(HELLO_WORLD, 0, System.currentTimeMillis() / 1000)
                .blockingFirst().getData().Comments.get(0).getContent());
    }

    @Test
    public void nextPageOfCommentsStartsAfterTheFirst() throws Exception {
        String bob = signIn("bob");
        // Sixteen comments are posted as bob with his session key from LocalUser, and each must
        // succeed. That is one more than the 15 comments that fill the first page.
        for (int i = 1; i <= 16; i++) {
            assertTrue(Api.getService(ArticleService.class).commentOnArticle(HELLO_WORLD, "", bob, "Comment " + i,
                    0, "", 0, 0, LocalUser.get().getSessionkey(), "").blockingFirst().isSuccess());
        }
        ArticleDetailActivity screen = ReadingTestSupport.openHelloWorld();
        RefreshListAdapter<?, ?> rows = (RefreshListAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.refresh_list)).getAdapter();
        // The article and the 15 newest comments, then the page the list asks for at its end.
        waitFor("the first page", () -> rows.getDataSize() == 16);
        // loadMore is called directly on every ArticleDetailFragment the activity holds, instead
        // of scrolling the list to its end. The seventeenth row is then the oldest of the sixteen
        // comments.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ArticleDetailFragment) {
                ((ArticleDetailFragment) fragment).loadMore();
            }
        }
        waitFor("the oldest comment", () -> rows.getDataSize() == 17);
    }
}
