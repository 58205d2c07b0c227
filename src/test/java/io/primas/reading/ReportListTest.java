package io.primas.reading;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.service.ArticleService;
import io.primas.server.ReplacementServer;
import io.primas.ui.detail.article.ArticleDetailActivity;
import io.primas.ui.report.ReportDetailActivity;
import io.primas.ui.report.ReportListActivity;

import okhttp3.MultipartBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertTrue;

/**
 * The reports on an article: a reader who reported it opens the list from the article's report
 * hint, and a tapped report opens its detail with the reason and description.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ReportListTest {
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
    public void listsTheReportsAndOpensOne() throws Exception {
        String bob = ReadingTestSupport.signIn("bob");
        Api.getService(ArticleService.class).addTextReport(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Articledna", ReadingTestSupport.HELLO_PRIMAS).addFormDataPart("Useraddress", bob)
                .addFormDataPart("Textidlist", "2").addFormDataPart("Textdesc", "A hidden advert")
                .addFormDataPart("Imglist", "").addFormDataPart("Sessionkey", LocalUser.get().getSessionkey())
                .build().parts()).blockingFirst();
        ArticleDetailActivity article = ReadingTestSupport.open(ARouter.getInstance().build("/app/article/detail")
                        .withString("article_dna", ReadingTestSupport.HELLO_PRIMAS),
                ArticleDetailActivity.class);
        ReadingTestSupport.waitFor(() -> article.findViewById(R.id.hint_article_report).isShown());

        ReadingTestSupport.click(article.findViewById(R.id.hint_article_report));
        ReportListActivity list = ReadingTestSupport.started(ReportListActivity.class);
        ReadingTestSupport.waitFor(() -> ReadingTestSupport.showsText(list, "A hidden advert"));
        assertTrue(ReadingTestSupport.showsText(list, "1 reports"));

        RecyclerView rows = list.findViewById(R.id.refresh_list);
        ReadingTestSupport.click(rows.getChildAt(1));
        ReportDetailActivity detail = ReadingTestSupport.started(ReportDetailActivity.class);
        assertTrue(ReadingTestSupport.showsText(detail, "Reason: Advertising"));
        assertTrue(ReadingTestSupport.showsText(detail, "A hidden advert"));
    }
}
