package io.primas.reading;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.service.ArticleService;
import io.primas.server.ReplacementServer;
import io.primas.ui.detail.article.ArticleDetailActivity;
import io.primas.ui.report.ReportActivity;
import io.primas.ui.search.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The checks the reading screens make: an empty comment, a report with no reason or no
 * description, an empty search word, and a request the server refuses are each told to the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ReadingChecksTest {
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
    public void refusesEmptyInputAndTellsFailures() throws Exception {
        ReadingTestSupport.signIn("bob");
        ArticleDetailActivity article = ReadingTestSupport.open(ARouter.getInstance().build("/app/article/detail")
                        .withString("article_dna", ReadingTestSupport.HELLO_PRIMAS)
                        .withString("group_dna", ReadingTestSupport.OPEN_SOURCE),
                ArticleDetailActivity.class);
        ReadingTestSupport.waitFor(() -> ReadingTestSupport.showsText(article, "Hello Primas"));
        ReadingTestSupport.click(article.findViewById(R.id.btn_comment));
        ReadingTestSupport.waitFor(() -> article.getSupportFragmentManager().findFragmentByTag("comment") != null);
        Fragment dialog = article.getSupportFragmentManager().findFragmentByTag("comment");
        ReadingTestSupport.waitFor(() -> dialog.getView() != null);
        ReadingTestSupport.click(dialog.getView().findViewById(R.id.send_comment));
        ReadingTestSupport.waitFor(() -> "Content is required".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Api.getService(ArticleService.class)
                .getArticleComments(ReadingTestSupport.HELLO_PRIMAS, 0, System.currentTimeMillis() / 1000)
                .blockingFirst().getData().Comments.size());

        ReportActivity report = ReadingTestSupport.open(ARouter.getInstance().build("/app/article/report")
                .withString("article_dna", "no-such-article"), ReportActivity.class);
        ReadingTestSupport.waitFor(() -> ReadingTestSupport.showsText(report, "Plagiarism"));
        assertFalse(report.findViewById(R.id.btn_submit).isEnabled());
        ReadingTestSupport.click(((RecyclerView) report.findViewById(R.id.report_reason_list)).getChildAt(0)
                .findViewById(R.id.item_view));
        ReadingTestSupport.click(report.findViewById(R.id.btn_submit));
        assertEquals("Enter a description", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.report_detail_edit)).setText("Copied");
        ReadingTestSupport.click(report.findViewById(R.id.btn_submit));
        ReadingTestSupport.waitFor(() -> "Report failed: article not found".equals(ShadowToast.getTextOfLatestToast()));

        SearchActivity search = ReadingTestSupport.open(ARouter.getInstance().build("/app/search"), SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Nothing entered", ShadowToast.getTextOfLatestToast());
    }
}
