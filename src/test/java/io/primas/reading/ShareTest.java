/*
 * Installs a fake package and grants write-storage permission before the article opens. It then
 * taps that platform in the share sheet and inspects the send intent that the started activity
 * wraps. A second opening of the sheet takes the report entry and checks that the report screen
 * gets the article's dna. Both taps read the sheet from Robolectric's latest popup.
 */
package io.primas.reading;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.PopupWindow;

import io.primas.R;
import io.primas.ui.detail.article.ArticleDetailActivity;
import io.primas.ui.report.ReportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.OPEN_SOURCE;
import static io.primas.TestScreens.HELLO_WORLD;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.click;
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
    @Rule
    public final TestRule server = serving(ReadingTestSupport::startServer);

    @Test
    public void sharesToAPlatformAndOpensTheReport() throws Exception {
        signIn("bob");
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Adds the package to Robolectric's package manager, so lookups by the app find it as
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // The permission is granted before the screen opens, so it is already held when the share
        // tap runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArticleDetailActivity screen = ReadingTestSupport.openHelloWorld();

        click(screen.findViewById(R.id.btn_share_article));
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sheet.getContentView().findViewById(R.id.btn_share_wechat));
        // The started activity carries the real send intent under EXTRA_INTENT, as a chooser
        // intent does. Package, subject and text are read from that inner intent.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mm", send.getPackage());
        assertEquals("Hello world", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the end of the text is checked, so whatever the share text holds before the link
        // can change without failing the test.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/article/" + HELLO_WORLD
                + "?group_share=" + OPEN_SOURCE));

        // The sheet is opened again and looked up afresh as the latest popup, so the report button
        // is read from the new window and not the one used for sharing.
        click(screen.findViewById(R.id.btn_share_article));
        sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sheet.getContentView().findViewById(R.id.btn_share_report));
        ReportActivity report = started(ReportActivity.class);
        // Reads the report activity's articleDna field directly, which must hold the dna of the
        // article the sheet was opened from.
        assertEquals(HELLO_WORLD, report.articleDna);
    }
}
