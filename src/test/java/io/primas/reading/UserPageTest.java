package io.primas.reading;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.detail.user.UserDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertNotNull;

/**
 * Another user's page, as an author's name opens it: the name, and the articles that user
 * published.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class UserPageTest {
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
    public void showsTheUserAndTheirArticles() throws Exception {
        ReadingTestSupport.signIn("bob");
        UserDetailActivity screen = ReadingTestSupport.open(ARouter.getInstance().build("/app/user/detail")
                        .withString("address", ReadingTestSupport.ALICE),
                UserDetailActivity.class);

        ReadingTestSupport.waitFor(() -> ReadingTestSupport.showsText(screen, "Hello Primas"));
        assertNotNull(ReadingTestSupport.findText(screen.findViewById(R.id.user_name), "alice"));
    }
}
