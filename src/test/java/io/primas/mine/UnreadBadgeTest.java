package io.primas.mine;

import android.view.View;
import android.widget.TextView;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.service.ArticleService;
import io.primas.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.HELLO_WORLD;
import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertTrue;

/**
 * The mine tab shows a badge with the number of unread messages the server holds for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class UnreadBadgeTest {
    @Rule
    public final TestRule server = serving();

    @Test
    public void theMineTabShowsTheUnreadMessages() throws Exception {
        // bob likes alice's article: one unread like for her, besides her one draft.
        String bob = signIn("bob");
        // The like is sent while bob is signed in. Signing in as alice next replaces the stored
        // session key.
        assertTrue(Api.getService(ArticleService.class)
                .likeArticle(HELLO_WORLD, "", "", bob, 0, LocalUser.get().getSessionkey()).blockingFirst().isSuccess());
        signIn("alice");
        MainActivity main = open("/app/main", MainActivity.class);
        click(main.findViewById(R.id.btn_mine));

        TextView badge = main.findViewById(R.id.message_number);
        // 2 = the one like from bob + alice's one draft.
        waitFor("the badge", () -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));
    }
}
