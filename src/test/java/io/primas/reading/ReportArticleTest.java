package io.primas.reading;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.ArticleTreads;
import io.primas.api.service.ArticleService;
import io.primas.server.ReplacementServer;
import io.primas.ui.report.ReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * Reporting an article: a reason picked from the server's list and a description are sent, and
 * the screen closes once the server has the report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ReportArticleTest {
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
    public void sendsAReportWithAReason() throws Exception {
        String bob = ReadingTestSupport.signIn("bob");
        ReportActivity screen = ReadingTestSupport.open(ARouter.getInstance().build("/app/article/report")
                        .withString("article_dna", ReadingTestSupport.HELLO_PRIMAS),
                ReportActivity.class);
        ReadingTestSupport.waitFor(() -> ReadingTestSupport.showsText(screen, "Plagiarism"));

        RecyclerView reasons = screen.findViewById(R.id.report_reason_list);
        ReadingTestSupport.click(reasons.getChildAt(0).findViewById(R.id.item_view));
        ((EditText) screen.findViewById(R.id.report_detail_edit)).setText("Copied from a blog");
        ReadingTestSupport.click(screen.findViewById(R.id.btn_submit));
        ReadingTestSupport.waitFor(screen::isFinishing);

        ArticleTreads report = Api.getService(ArticleService.class)
                .getReportArticleDetail(ReadingTestSupport.HELLO_PRIMAS, 0, bob)
                .blockingFirst().getData().getArticletreads().get(0);
        assertEquals("Copied from a blog", report.getDescribe());
    }
}
