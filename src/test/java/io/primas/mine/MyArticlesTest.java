package io.primas.mine;

import io.primas.server.ReplacementServer;
import io.primas.ui.main.mine.content.MineContentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.mine.MineScreens.shows;
import static io.primas.mine.MineScreens.waitFor;
import static org.junit.Assert.assertFalse;

/**
 * My articles (/app/mine/content) lists the articles the user published, and only those.
 */
@RunWith(RobolectricTestRunner.class)
public class MyArticlesTest {
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = MineScreens.startServer("stubs/server/sample-data.json");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void myArticlesListsTheUsersArticles() throws Exception {
        MineScreens.signIn("alice");
        MineContentActivity screen = MineScreens.open("/app/mine/content", MineContentActivity.class);
        waitFor("alice's article", () -> shows(screen.getWindow().getDecorView(), "Hello Primas"));
        // bob's article is not hers.
        assertFalse(shows(screen.getWindow().getDecorView(), "Morning light"));
    }
}
