/*
 * Signs in bob, opens the Hello world article through ReadingTestSupport, opens the share popup
 * and taps its copy button, then reads the clipboard. The expected link joins the test server's
 * host and port, the article's dna, and OPEN_SOURCE as the group_share parameter. The opened
 * article therefore has to carry that group.
 */
package io.primas.reading;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.PopupWindow;

import io.primas.R;
import io.primas.ui.detail.article.ArticleDetailActivity;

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
import static io.primas.TestScreens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share sheet of an article: "copy link" puts the article's share address, with the group it
 * is read in, on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShareCopyLinkTest {
    @Rule
    public final TestRule server = serving(ReadingTestSupport::startServer);

    @Test
    public void copiesTheArticleLink() throws Exception {
        signIn("bob");
        ArticleDetailActivity screen = ReadingTestSupport.openHelloWorld();

        click(screen.findViewById(R.id.btn_share_article));
        // The share sheet is a PopupWindow, fetched as the latest popup Robolectric recorded. The
        // assertNotNull makes a missing sheet fail here, not on the next line.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(sheet);
        click(sheet.getContentView().findViewById(R.id.btn_share_copy));

        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // getPrimaryClip is null if nothing was copied, so the test then stops with an exception
        // rather than a failed assertion.
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // An exact match: a change to the host, the path or the parameter name fails the test.
        assertEquals("http://127.0.0.1:8787/article/" + HELLO_WORLD + "?group_share=" + OPEN_SOURCE, link);
    }
}
