/*
 * One Robolectric test that runs four refusals in turn and checks each one by the text of the
 * latest toast, read through ShadowToast. After an empty comment, the server must still hold no
 * comments on Hello world. The report screen is opened for an article the server does not know, so
 * that once a reason and a description are given, the server's refusal is what the toast shows.
 * The search screen is checked with no word entered on the editor's search action. Only the latest
 * toast can be read, so each check reads it before the next step can show another.
 */
package io.primas.reading;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.service.ArticleService;
import io.primas.ui.detail.article.ArticleDetailActivity;
import io.primas.ui.report.ReportActivity;
import io.primas.ui.search.SearchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.HELLO_WORLD;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The checks the reading screens make: an empty comment, a report with no reason or no
 * description, an empty search word, and a request the server refuses are each told to the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ReadingChecksTest {
    @Rule
    public final TestRule server = serving(ReadingTestSupport::startServer);

    @Test
    public void refusesEmptyInputAndTellsFailures() throws Exception {
        signIn("bob");
        ArticleDetailActivity article = ReadingTestSupport.openHelloWorld();
        click(article.findViewById(R.id.btn_comment));
        waitFor("the comment dialog", () -> article.getSupportFragmentManager().findFragmentByTag("comment") != null);
        Fragment dialog = article.getSupportFragmentManager().findFragmentByTag("comment");
        waitFor("the comment dialog's view", () -> dialog.getView() != null);
        // The comment is sent with no text entered. The toast must appear, and page 0 must still
        // list zero comments on the server.
        click(dialog.getView().findViewById(R.id.send_comment));
        waitFor("the refusal of an empty comment", () -> "Content is required".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, Api.getService(ArticleService.class)
                .getArticleComments(HELLO_WORLD, 0, System.currentTimeMillis() / 1000)
                .blockingFirst().getData().Comments.size());

        ReportActivity report = ReadingTestSupport.openReport("no-such-article");
        // Submit stays disabled until a reason is picked, and the item_view of the first reason
        // row is tapped to pick one.
        assertFalse(report.findViewById(R.id.btn_submit).isEnabled());
        click(((RecyclerView) report.findViewById(R.id.report_reason_list)).getChildAt(0)
                .findViewById(R.id.item_view));
        click(report.findViewById(R.id.btn_submit));
        // The toast is read at once, without waiting, so the missing description is caught on the
        // screen itself before any request is sent.
        assertEquals("Enter a description", ShadowToast.getTextOfLatestToast());
        ((EditText) report.findViewById(R.id.report_detail_edit)).setText("Copied");
        click(report.findViewById(R.id.btn_submit));
        // The test waits here because this refusal comes back from the server for the unknown
        // article DNA.
        waitFor("the refusal of the report", () -> "Report failed: article not found".equals(ShadowToast.getTextOfLatestToast()));

        SearchActivity search = open(ARouter.getInstance().build("/app/search"), SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Nothing entered", ShadowToast.getTextOfLatestToast());
    }
}
