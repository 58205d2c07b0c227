/*
 * Runs the report screen against the test server that ReadingTestSupport starts. It signs in bob,
 * taps the first reason row, types a description and submits. Once the activity is finishing, it
 * reads the report back through ArticleService by bob's address. The rule has to bring the server
 * up before the sign-in and the screen, because both call it.
 */
package io.primas.reading;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.ArticleTreads;
import io.primas.api.service.ArticleService;
import io.primas.ui.report.ReportActivity;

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

/**
 * Reporting an article: a reason picked from the server's list and a description are sent, and
 * the screen closes once the server has the report.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ReportArticleTest {
    @Rule
    public final TestRule server = serving(ReadingTestSupport::startServer);

    @Test
    public void sendsAReportWithAReason() throws Exception {
        String bob = signIn("bob");
        ReportActivity screen = ReadingTestSupport.openReport(HELLO_WORLD);

        RecyclerView reasons = screen.findViewById(R.id.report_reason_list);
        // Taking child 0 assumes the server's reason list is not empty and that its rows are
        // already bound; getChildAt returns null if no row has been laid out.
        click(reasons.getChildAt(0).findViewById(R.id.item_view));
        ((EditText) screen.findViewById(R.id.report_detail_edit)).setText("Copied from a blog");
        click(screen.findViewById(R.id.btn_submit));
        // Finishing is the only sign the test takes that the submit went through, so reading back
        // any earlier could race the request.
        waitFor("the screen to close", screen::isFinishing);

        // Passes 0 with the article and bob's address, then takes entry 0 of the article treads,
        // so bob's new report has to come first in that reply.
        ArticleTreads report = Api.getService(ArticleService.class)
                .getReportArticleDetail(HELLO_WORLD, 0, bob)
                .blockingFirst().getData().getArticletreads().get(0);
        assertEquals("Copied from a blog", report.getDescribe());
    }
}
