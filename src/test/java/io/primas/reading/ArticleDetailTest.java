package io.primas.reading;

import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.service.ArticleService;
import io.primas.server.ReplacementServer;
import io.primas.ui.detail.article.ArticleDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading an article as a member of its group: the title and body are shown, a like and a
 * comment go to the server and the counters follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ArticleDetailTest {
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
    public void showsTheArticleAndTakesALikeAndAComment() throws Exception {
        ReadingTestSupport.signIn("bob");
        ArticleDetailActivity screen = ReadingTestSupport.open(ARouter.getInstance().build("/app/article/detail")
                        .withString("article_dna", ReadingTestSupport.HELLO_PRIMAS)
                        .withString("group_dna", ReadingTestSupport.OPEN_SOURCE),
                ArticleDetailActivity.class);

        ReadingTestSupport.waitFor(() -> ReadingTestSupport.showsText(screen, "Hello Primas"));
        ReadingTestSupport.waitFor(() -> screen.findViewById(R.id.webview) != null);
        String body = shadowOf((WebView) screen.findViewById(R.id.webview))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains("The first article on the local replacement server."));

        TextView likes = screen.findViewById(R.id.text_count_like);
        ReadingTestSupport.click(screen.findViewById(R.id.btn_like));
        ReadingTestSupport.waitFor(() -> "1".equals(likes.getText().toString()));

        ReadingTestSupport.click(screen.findViewById(R.id.btn_comment));
        ReadingTestSupport.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("comment") != null);
        Fragment dialog = screen.getSupportFragmentManager().findFragmentByTag("comment");
        ReadingTestSupport.waitFor(() -> dialog.getView() != null);
        ((EditText) dialog.getView().findViewById(R.id.edit_comment)).setText("Nice first post");
        ReadingTestSupport.click(dialog.getView().findViewById(R.id.send_comment));
        TextView comments = screen.findViewById(R.id.text_count_comment);
        ReadingTestSupport.waitFor(() -> "1".equals(comments.getText().toString()));

        assertEquals("Nice first post", Api.getService(ArticleService.class)
                .getArticleComments(ReadingTestSupport.HELLO_PRIMAS, 0, System.currentTimeMillis() / 1000)
                .blockingFirst().getData().Comments.get(0).getContent());
    }
}
