package io.primas.mine;

import android.app.Activity;

import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.service.ArticleService;
import io.primas.server.ReplacementServer;
import io.primas.ui.main.mine.application.MineApplicationActivity;
import io.primas.ui.main.mine.collect.MineCollectActivity;
import io.primas.ui.main.mine.report.MineReportActivity;

import okhttp3.MultipartBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.mine.MineScreens.shows;
import static io.primas.mine.MineScreens.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My collection (/app/mine/collect), my reports (/app/mine/report) and my applications
 * (/app/mine/application) list what the server holds for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {
    private static final String HELLO_PRIMAS = "c3f2e9d4a5b6c7180990817c6d5e4f3a2b3c4d5e6f708192a3b4c5d6e7f8091a";
    private static final String MORNING_LIGHT = "d4a3f0e5b6c7d8291aa1928d7e6f5a4b3c4d5e6f708192a3b4c5d6e7f8091a2b";
    private static final String OPEN_SOURCE = "a1f0c7d2e3b4a5968778695a4b3c2d1e0f1a2b3c4d5e6f708192a3b4c5d6e7f8";

    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = MineScreens.startServer("stubs/server/sample-data.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ArticleService articles() {
        return Api.getService(ArticleService.class);
    }

    @Test
    public void theCollectionListsTheCollectedArticles() throws Exception {
        String alice = MineScreens.signIn("alice");
        assertTrue(articles().collectArticle(MORNING_LIGHT, "", MORNING_LIGHT, alice, "DONE",
                LocalUser.get().getSessionkey()).blockingFirst().isSuccess());
        Activity screen = MineScreens.open("/app/mine/collect", MineCollectActivity.class);
        waitFor("the collected article", () -> shows(screen.getWindow().getDecorView(), "Morning light"));
        assertFalse(shows(screen.getWindow().getDecorView(), "Hello Primas"));
    }

    @Test
    public void theReportsListTheReportedArticles() throws Exception {
        String alice = MineScreens.signIn("alice");
        assertTrue(articles().addTextReport(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("Articledna", MORNING_LIGHT).addFormDataPart("Useraddress", alice)
                .addFormDataPart("Textidlist", "1").addFormDataPart("Textdesc", "copied")
                .addFormDataPart("Imglist", "").addFormDataPart("Sessionkey", LocalUser.get().getSessionkey())
                .build().parts()).blockingFirst().isSuccess());
        Activity screen = MineScreens.open("/app/mine/report", MineReportActivity.class);
        waitFor("the reported article", () -> shows(screen.getWindow().getDecorView(), "Morning light"));
    }

    @Test
    public void theApplicationsListTheArticlesPostedIntoGroups() throws Exception {
        String bob = MineScreens.signIn("bob");
        assertTrue(articles().shareArticleToGroup(bob, bob, OPEN_SOURCE, MORNING_LIGHT,
                LocalUser.get().getSessionkey()).blockingFirst().isSuccess());
        Activity screen = MineScreens.open("/app/mine/application", MineApplicationActivity.class);
        waitFor("the application", () -> shows(screen.getWindow().getDecorView(), "Morning light")
                && shows(screen.getWindow().getDecorView(), "Open Source"));
    }
}
