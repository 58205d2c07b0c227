/*
 * Signs in as alice, opens the my-articles screen by its route and looks for two article titles
 * among the window's views: her own must appear and the other user's must not.
 */
package io.primas.mine;

import io.primas.ui.main.mine.content.MineContentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.showsText;
import static org.junit.Assert.assertFalse;

/**
 * My articles (/app/mine/content) lists the articles the user published, and only those.
 */
@RunWith(RobolectricTestRunner.class)
public class MyArticlesTest {
    @Rule
    public final TestRule server = serving();

    @Test
    public void myArticlesListsTheUsersArticles() throws Exception {
        signIn("alice");
        MineContentActivity screen = open("/app/mine/content", MineContentActivity.class);
        // The wait for her article comes first, so the list has loaded before the absence check;
        // an absence check alone would also pass on a screen that has not loaded yet.
        waitFor("alice's article", () -> showsText(screen.getWindow().getDecorView(), "Hello world"));
        // bob's article is not hers.
        assertFalse(showsText(screen.getWindow().getDecorView(), "Morning light"));
    }
}
