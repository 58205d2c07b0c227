/*
 * Seeds a text report by bob straight through ArticleService's multipart upload, blocking until
 * the server answers, so the article already has a report when it opens. It then opens the article
 * detail through its ARouter path and waits for the report hint. It follows the hint to
 * ReportListActivity and a row to ReportDetailActivity. Each screen is checked against what the
 * server returns for that one report: its description, the count line and the reason label.
 */
package io.primas.reading;

import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.service.ArticleService;
import io.primas.ui.detail.article.ArticleDetailActivity;
import io.primas.ui.report.ReportDetailActivity;
import io.primas.ui.report.ReportListActivity;

import okhttp3.MultipartBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.HELLO_WORLD;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertTrue;

/**
 * The reports on an article: a reader who reported it opens the list from the article's report
 * hint, and a tapped report opens its detail with the reason and description.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ReportListTest {
    @Rule
    public final TestRule server = serving(ReadingTestSupport::startServer);

    @Test
    public void listsTheReportsAndOpensOne() throws Exception {
        String bob = signIn("bob");
        // The form parts carry the article dna, bob's address, reason id "2", a description, an
        // empty image list and the session key that signIn stored in LocalUser. The detail's
        // "Reason: Advertising" check depends on the server labelling id 2 that way.
        Api.getService(ArticleService.class).addTextReport(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Articledna", HELLO_WORLD).addFormDataPart("Useraddress", bob)
                .addFormDataPart("Textidlist", "2").addFormDataPart("Textdesc", "A hidden advert")
                .addFormDataPart("Imglist", "").addFormDataPart("Sessionkey", LocalUser.get().getSessionkey())
                .build().parts()).blockingFirst();
        ArticleDetailActivity article = open(ARouter.getInstance().build("/app/article/detail")
                        .withString("article_dna", HELLO_WORLD),
                ArticleDetailActivity.class);
        // The hint is only tapped once it is shown, which happens after the article's data has
        // loaded.
        waitFor("the report hint", () -> article.findViewById(R.id.hint_article_report).isShown());

        click(article.findViewById(R.id.hint_article_report));
        // started picks up the activity that the hint's click launched.
        ReportListActivity list = started(ReportListActivity.class);
        waitFor("the report", () -> ReadingTestSupport.showsContaining(list, "A hidden advert"));
        // "1 reports" holds only while the seeded report is the only one on HELLO_WORLD in the
        // server data; any other report there changes the count.
        assertTrue(ReadingTestSupport.showsContaining(list, "1 reports"));

        RecyclerView rows = list.findViewById(R.id.refresh_list);
        // The report row is taken as the list's second child, so anything added to or removed from
        // the list above it shifts this index.
        click(rows.getChildAt(1));
        ReportDetailActivity detail = started(ReportDetailActivity.class);
        assertTrue(ReadingTestSupport.showsContaining(detail, "Reason: Advertising"));
        assertTrue(ReadingTestSupport.showsContaining(detail, "A hidden advert"));
    }
}
