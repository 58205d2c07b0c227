/*
 * Signs in bob and opens alice's user page through its ARouter path with her address. It waits for
 * her published article to show, then checks her name in the name view. A signed-in user who is
 * not the page's owner is what makes it another user's page.
 */
package io.primas.reading;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.ui.detail.user.UserDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static io.primas.TestScreens.ALICE;
import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertNotNull;

/**
 * Another user's page, as an author's name opens it: the name, and the articles that user
 * published.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class UserPageTest {
    @Rule
    public final TestRule server = serving(ReadingTestSupport::startServer);

    @Test
    public void showsTheUserAndTheirArticles() throws Exception {
        signIn("bob");
        UserDetailActivity screen = open(ARouter.getInstance().build("/app/user/detail")
                        .withString("address", ALICE),
                UserDetailActivity.class);

        waitFor("the user's article", () -> ReadingTestSupport.showsContaining(screen, "Hello world"));
        // The search is rooted at the user_name view, so "alice" has to appear there; the same
        // text elsewhere on screen would not satisfy it.
        assertNotNull(ReadingTestSupport.findContaining(screen.findViewById(R.id.user_name), "alice"));
    }
}
