package io.primas.reading;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.PopupWindow;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.detail.article.ArticleDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share sheet of an article: "copy link" puts the article's share address, with the group it
 * is read in, on the clipboard.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ShareCopyLinkTest {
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
    public void copiesTheArticleLink() throws Exception {
        ReadingTestSupport.signIn("bob");
        ArticleDetailActivity screen = ReadingTestSupport.open(ARouter.getInstance().build("/app/article/detail")
                        .withString("article_dna", ReadingTestSupport.HELLO_PRIMAS)
                        .withString("group_dna", ReadingTestSupport.OPEN_SOURCE),
                ArticleDetailActivity.class);
        ReadingTestSupport.waitFor(() -> ReadingTestSupport.showsText(screen, "Hello Primas"));

        ReadingTestSupport.click(screen.findViewById(R.id.btn_share_article));
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(sheet);
        ReadingTestSupport.click(sheet.getContentView().findViewById(R.id.btn_share_copy));

        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.endsWith("/article/" + ReadingTestSupport.HELLO_PRIMAS
                + "?group_share=" + ReadingTestSupport.OPEN_SOURCE));
    }
}
