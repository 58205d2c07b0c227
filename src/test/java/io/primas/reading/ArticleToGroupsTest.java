/*
 * Robolectric test that leads bob from his content list to the article, taps post_group to reach
 * ArticleToGroupsActivity, picks Open Source there, and confirms in the "sendToGroup" dialog. Here
 * the content list is opened without a group DNA, so post_group leads to the group picker instead
 * of posting at once. The result is read from the server's stored article, whose MainGroup must
 * contain the Open Source DNA.
 */
package io.primas.reading;

import android.support.v4.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.ui.detail.article.ArticleDetailActivity;
import io.primas.ui.main.mine.content.MineContentActivity;
import io.primas.ui.share.ArticleToGroupsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static io.primas.TestScreens.server;
import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.OPEN_SOURCE;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.rowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** An author posts an own article into one of the groups picked from the joined-groups list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ArticleToGroupsTest {
    /** The sample data's article "Morning light", by bob, in his group "Photo Walks". */
    private static final String MORNING_LIGHT = "d4a3f0e5b6c7d8291aa1928d7e6f5a4b3c4d5e6f708192a3b4c5d6e7f8091a2b";

    @Rule
    public final TestRule server = serving(ReadingTestSupport::startServer);

    @Test
    public void anAuthorPicksAGroupAndPostsTheArticle() throws Exception {
        signIn("bob");
        // The route carries no transfer_group_dna, which is what sends the later post_group tap to
        // the list of joined groups.
        MineContentActivity mine = open(ARouter.getInstance().build("/app/mine/content"), MineContentActivity.class);
        waitFor("my article", () -> ReadingTestSupport.showsContaining(mine, "Morning light"));
        click(rowOf(ReadingTestSupport.findContaining(mine.getWindow().getDecorView(), "Morning light")));
        ArticleDetailActivity article = started(ArticleDetailActivity.class);
        waitFor("the article", () -> article.article != null);

        click(article.findViewById(R.id.post_group));
        ArticleToGroupsActivity screen = started(ArticleToGroupsActivity.class);
        waitFor("the groups to post to", () -> ReadingTestSupport.showsContaining(screen, "Open Source"));
        click(rowOf(ReadingTestSupport.findContaining(screen.getWindow().getDecorView(), "Open Source")));
        // The confirm dialog is looked up straight after the tap, without waiting, so the row's
        // click must add it at once. The dialog must name the article before confirm is pressed.
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("sendToGroup");
        assertNotNull(ReadingTestSupport.findContaining(confirm.getDialog().getWindow().getDecorView(), "Morning light"));
        click(confirm.getDialog().findViewById(R.id.confirm));
        // The server is checked only after the picker screen starts finishing, which is the point
        // at which the post has been handled.
        waitFor("the screen to close", screen::isFinishing);

        assertTrue(server().article(MORNING_LIGHT).get("MainGroup").toString().contains(OPEN_SOURCE));
    }
}
