package io.primas.mine;

import android.view.View;
import android.widget.TextView;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.service.ArticleService;
import io.primas.server.ReplacementServer;
import io.primas.ui.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.mine.MineScreens.click;
import static io.primas.mine.MineScreens.waitFor;
import static org.junit.Assert.assertTrue;

/**
 * The mine tab shows a badge with the number of unread messages the server holds for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadBadgeTest {
    private static final String HELLO_PRIMAS = "c3f2e9d4a5b6c7180990817c6d5e4f3a2b3c4d5e6f708192a3b4c5d6e7f8091a";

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
    public void theMineTabShowsTheUnreadMessages() throws Exception {
        // bob likes alice's article: one unread like for her, besides her one draft.
        String bob = MineScreens.signIn("bob");
        assertTrue(Api.getService(ArticleService.class)
                .likeArticle(HELLO_PRIMAS, "", "", bob, 0, LocalUser.get().getSessionkey()).blockingFirst().isSuccess());
        MineScreens.signIn("alice");
        MainActivity main = MineScreens.open("/app/main", MainActivity.class);
        click(main.findViewById(R.id.btn_mine));

        TextView badge = main.findViewById(R.id.message_number);
        waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));
    }
}
