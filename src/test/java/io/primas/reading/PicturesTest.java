/*
 * Exercises picture handling in reports and articles on the reading sample server. A picture is
 * fed back through the system picker result and the report is submitted. The report is then read
 * back from the server, and its detail screen opens the preview. For an article published through
 * the API, the page's image bridge is called directly. The preview is also started by hand, once
 * with no pictures and once with a tapped address missing from its list.
 */
package io.primas.reading;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.Article;
import io.primas.api.module.ArticleTreads;
import io.primas.api.module.LocalUser;
import io.primas.api.service.ArticleService;
import io.primas.ui.detail.article.ArticleDetailActivity;
import io.primas.ui.detail.image.PicturePreviewActivity;
import io.primas.ui.report.ReportActivity;
import io.primas.ui.report.ReportDetailActivity;
import io.primas.wap.JavascriptInterface;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static io.primas.TestScreens.server;
import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.HELLO_WORLD;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A report with a picture: the picture picked through the picker is uploaded and sent with the
 * report, and the report's detail opens it in the picture preview; a picture tapped in an article's
 * page opens the preview over the article's pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PicturesTest {
    @Rule
    public final TestRule server = serving(ReadingTestSupport::startServer);

    @Test
    public void sendsAPictureWithTheReportAndPreviewsIt() throws Exception {
        String bob = signIn("bob");
        ReportActivity screen = ReadingTestSupport.openReport(HELLO_WORLD);
        RecyclerView reasons = screen.findViewById(R.id.report_reason_list);
        // A report reason is selected by tapping the first row.
        click(reasons.getChildAt(0).findViewById(R.id.item_view));

        RecyclerView grid = screen.findViewById(R.id.report_screenshot);
        // The first grid cell is the add button; the app answers with a GET_CONTENT picker intent,
        // which is captured rather than run.
        click(grid.getChildAt(0).findViewById(R.id.image_add));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(screen.getCacheDir(), "shot.png");
        // The file only needs the start of a PNG header; the faked picker result then hands back
        // its file URI.
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        ((EditText) screen.findViewById(R.id.report_detail_edit)).setText("Screenshot of the source");
        click(screen.findViewById(R.id.btn_submit));
        waitFor("the screen to close", screen::isFinishing);
        // The report is read back for bob from page 0; its first thread must carry exactly one
        // picture, uploaded so that its URL points under the server's files path.
        ArticleTreads report = Api.getService(ArticleService.class)
                .getReportArticleDetail(HELLO_WORLD, 0, bob)
                .blockingFirst().getData().getArticletreads().get(0);
        assertEquals(1, report.getImgs().size());
        String url = report.getImgs().get(0);
        assertTrue(url, url.contains("/files/"));

        ReportDetailActivity detail = open(ARouter.getInstance().build("/app/article/report_detail")
                .withParcelable("report_detail", report), ReportDetailActivity.class);
        RecyclerView images = detail.findViewById(R.id.info_image);
        // Tapping the detail's first image opens the preview on that same URL, and the preview
        // stays open.
        click(images.getChildAt(0).findViewById(R.id.image_info));
        PicturePreviewActivity preview = started(PicturePreviewActivity.class);
        assertEquals(url, preview.curImageUrl);
        assertFalse(preview.isFinishing());
    }

    @Test
    public void opensAnArticlesPictureFromItsPage() throws Exception {
        String alice = signIn("alice");
        String first = server().baseUrl() + "files/first.png";
        String second = server().baseUrl() + "files/second.png";
        // The body holds two img tags in order, which gives the page a list of pictures.
        Article article = Api.getService(ArticleService.class).publishArticle("Two pictures",
                "<p>Look</p><img src=\"" + first + "\"><img src=\"" + second + "\">", "{}", "", alice, "",
                "en", "3", LocalUser.get().getSessionkey(), "signed").blockingFirst().getData();
        ArticleDetailActivity screen = open(ARouter.getInstance().build("/app/article/detail")
                .withString("article_dna", article.getDNA()), ArticleDetailActivity.class);
        // The web view is awaited because it is added after the screen starts.
        waitFor("the article's body", () -> screen.findViewById(R.id.webview) != null);

        // The bridge that the page's script calls is registered under imagelistener, and it is
        // called here as a tap on the second picture would call it.
        Object bridge = shadowOf((WebView) screen.findViewById(R.id.webview)).getJavascriptInterface("imagelistener");
        ((JavascriptInterface) bridge).openImage(second);
        PicturePreviewActivity preview = started(PicturePreviewActivity.class);
        // The preview gets both pictures in page order, and the label shows 2, the tapped
        // picture's one-based place.
        assertEquals(Arrays.asList(first, second), preview.imageUrls);
        assertEquals("2", ((TextView) preview.findViewById(R.id.preview_cut_position)).getText().toString());
    }

    @Test
    public void previewClosesWithoutPicturesAndCopiesTheShownOneWhenTheTappedIsNotListed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PicturePreviewActivity bare = Robolectric.buildActivity(PicturePreviewActivity.class,
                new Intent(app, PicturePreviewActivity.class)).setup().get();
        // Started without extras, the preview finishes at once.
        assertTrue(bare.isFinishing());

        String first = server().baseUrl() + "files/first.png";
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList(first, server().baseUrl() + "files/second.png"));
        PicturePreviewActivity preview = Robolectric.buildActivity(PicturePreviewActivity.class,
                PicturePreviewActivity.newIntent(app, pictures, "files/second.png")).setup().get();
        // With the tapped picture not found, the preview shows position 1.
        assertEquals("1", ((TextView) preview.findViewById(R.id.preview_cut_position)).getText().toString());
        preview.findViewById(R.id.picture).performLongClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Copying from the long-press sheet puts the shown picture, the first one, on the
        // clipboard.
        click(sheet.findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
