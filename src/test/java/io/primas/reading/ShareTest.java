package io.primas.reading;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.detail.article.ArticleDetailActivity;
import io.primas.ui.report.ReportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share sheet of an article: a platform gets the article's title and link through the share
 * SDK, and the report entry opens the report screen for the article.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShareTest {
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
    public void sharesToAPlatformAndOpensTheReport() throws Exception {
        ReadingTestSupport.signIn("bob");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArticleDetailActivity screen = ReadingTestSupport.open(ARouter.getInstance().build("/app/article/detail")
                        .withString("article_dna", ReadingTestSupport.HELLO_PRIMAS)
                        .withString("group_dna", ReadingTestSupport.OPEN_SOURCE),
                ArticleDetailActivity.class);
        ReadingTestSupport.waitFor(() -> ReadingTestSupport.showsText(screen, "Hello Primas"));

        ReadingTestSupport.click(screen.findViewById(R.id.btn_share_article));
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ReadingTestSupport.click(sheet.getContentView().findViewById(R.id.btn_share_wechat));
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mm", send.getPackage());
        assertEquals("Hello Primas", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/article/" + ReadingTestSupport.HELLO_PRIMAS
                + "?group_share=" + ReadingTestSupport.OPEN_SOURCE));

        ReadingTestSupport.click(screen.findViewById(R.id.btn_share_article));
        sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ReadingTestSupport.click(sheet.getContentView().findViewById(R.id.btn_share_report));
        ReportActivity report = ReadingTestSupport.started(ReportActivity.class);
        assertEquals(ReadingTestSupport.HELLO_PRIMAS, report.articleDna);
    }
}
