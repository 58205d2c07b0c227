/*
 * Robolectric test that opens Hello world as bob, taps share, and takes the share sheet to be the
 * PopupWindow the application's shadow recorded most recently. Tapping collect must change the
 * sheet's hint to "Collected". After that, the first article the server lists in bob's collection,
 * up to the current time in seconds, must be Hello world.
 */
package io.primas.reading;

import android.widget.PopupWindow;
import android.widget.TextView;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.service.ArticleService;
import io.primas.ui.detail.article.ArticleDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.HELLO_WORLD;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Collecting an article from its share sheet: the sheet shows it collected and the server lists
 * it in the reader's collection.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CollectTest {
    @Rule
    public final TestRule server = serving(ReadingTestSupport::startServer);

    @Test
    public void collectsFromTheShareSheet() throws Exception {
        String bob = signIn("bob");
        ArticleDetailActivity screen = ReadingTestSupport.openHelloWorld();

        click(screen.findViewById(R.id.btn_share_article));
        // The share sheet is a PopupWindow, not a fragment, so it is found through Robolectric's
        // shadow of the application as the most recently shown popup.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(sheet.getContentView().findViewById(R.id.btn_share_collect));
        TextView hint = sheet.getContentView().findViewById(R.id.hint_share_collect);
        // contentEquals compares the hint's CharSequence directly, so the text needs no toString,
        // and the hint is polled because it changes only after the server answers.
        waitFor("the collected hint", () -> "Collected".contentEquals(hint.getText()));

        assertEquals(HELLO_WORLD, Api.getService(ArticleService.class)
                .getUserCollectedArticles(bob, System.currentTimeMillis() / 1000, 0)
                .blockingFirst().getData().get(0).getArticle().getDNA());
    }
}
