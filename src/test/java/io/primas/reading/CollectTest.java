package io.primas.reading;

import android.widget.PopupWindow;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Collecting an article from its share sheet: the sheet shows it collected and the server lists
 * it in the reader's collection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CollectTest {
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
    public void collectsFromTheShareSheet() throws Exception {
        String bob = ReadingTestSupport.signIn("bob");
        ArticleDetailActivity screen = ReadingTestSupport.open(ARouter.getInstance().build("/app/article/detail")
                        .withString("article_dna", ReadingTestSupport.HELLO_PRIMAS)
                        .withString("group_dna", ReadingTestSupport.OPEN_SOURCE),
                ArticleDetailActivity.class);
        ReadingTestSupport.waitFor(() -> ReadingTestSupport.showsText(screen, "Hello Primas"));

        ReadingTestSupport.click(screen.findViewById(R.id.btn_share_article));
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ReadingTestSupport.click(sheet.getContentView().findViewById(R.id.btn_share_collect));
        TextView hint = sheet.getContentView().findViewById(R.id.hint_share_collect);
        ReadingTestSupport.waitFor(() -> "Collected".contentEquals(hint.getText()));

        assertEquals(ReadingTestSupport.HELLO_PRIMAS, Api.getService(ArticleService.class)
                .getUserCollectedArticles(bob, System.currentTimeMillis() / 1000, 0)
                .blockingFirst().getData().get(0).getArticle().getDNA());
    }
}
