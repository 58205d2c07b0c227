/*
 * Creates one record on the server through the article service for each list, by collecting,
 * reporting or sharing the article MORNING_LIGHT. It then opens the matching mine screen and waits
 * for that article's title. Each call waits on blockingFirst and must succeed before the screen
 * opens, so the screen's first load can already see it.
 */
package io.primas.mine;

import android.app.Activity;

import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.service.ArticleService;
import io.primas.ui.main.mine.application.MineApplicationActivity;
import io.primas.ui.main.mine.collect.MineCollectActivity;
import io.primas.ui.main.mine.report.MineReportActivity;

import okhttp3.MultipartBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.OPEN_SOURCE;
import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.showsText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My collection (/app/mine/collect), my reports (/app/mine/report) and my applications
 * (/app/mine/application) list what the server holds for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {
    /**
     * Article DNA of the sample article titled Morning light, the title each screen is expected to
     * list.
     */
    private static final String MORNING_LIGHT = "d4a3f0e5b6c7d8291aa1928d7e6f5a4b3c4d5e6f708192a3b4c5d6e7f8091a2b";

    @Rule
    public final TestRule server = serving();

    /**
     * Builds the service from Api on each call; the session keys passed to it come from LocalUser,
     * so signIn must run first.
     */
    private static ArticleService articles() {
        return Api.getService(ArticleService.class);
    }

    @Test
    public void theCollectionListsTheCollectedArticles() throws Exception {
        String alice = signIn("alice");
        assertTrue(articles().collectArticle(MORNING_LIGHT, "", MORNING_LIGHT, alice, "DONE",
                LocalUser.get().getSessionkey()).blockingFirst().isSuccess());
        Activity screen = open("/app/mine/collect", MineCollectActivity.class);
        waitFor("the collected article", () -> showsText(screen.getWindow().getDecorView(), "Morning light"));
        // Only collected articles are listed: Hello world, which was not collected, must not
        // appear.
        assertFalse(showsText(screen.getWindow().getDecorView(), "Hello world"));
    }

    @Test
    public void theReportsListTheReportedArticles() throws Exception {
        String alice = signIn("alice");
        // The report goes as multipart form parts under the names the server reads; Imglist is
        // empty, so no images are attached.
        assertTrue(articles().addTextReport(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Articledna", MORNING_LIGHT).addFormDataPart("Useraddress", alice)
                .addFormDataPart("Textidlist", "1").addFormDataPart("Textdesc", "copied")
                .addFormDataPart("Imglist", "").addFormDataPart("Sessionkey", LocalUser.get().getSessionkey())
                .build().parts()).blockingFirst().isSuccess());
        Activity screen = open("/app/mine/report", MineReportActivity.class);
        waitFor("the reported article", () -> showsText(screen.getWindow().getDecorView(), "Morning light"));
    }

    @Test
    public void theApplicationsListTheArticlesPostedIntoGroups() throws Exception {
        String bob = signIn("bob");
        assertTrue(articles().shareArticleToGroup(bob, bob, OPEN_SOURCE, MORNING_LIGHT,
                LocalUser.get().getSessionkey()).blockingFirst().isSuccess());
        Activity screen = open("/app/mine/application", MineApplicationActivity.class);
        // The row must show both the article and the group it was posted into.
        waitFor("the application", () -> showsText(screen.getWindow().getDecorView(), "Morning light")
                && showsText(screen.getWindow().getDecorView(), "Open Source"));
    }
}
