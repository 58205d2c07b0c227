package io.primas.mine;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.Comment;
import io.primas.api.module.LocalUser;
import io.primas.api.service.ArticleService;
import io.primas.api.service.GroupService;
import io.primas.api.service.MessageService;
import io.primas.server.ReplacementServer;
import io.primas.ui.main.mine.message.MessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static io.primas.mine.MineScreens.click;
import static io.primas.mine.MineScreens.rowOf;
import static io.primas.mine.MineScreens.shows;
import static io.primas.mine.MineScreens.viewWithText;
import static io.primas.mine.MineScreens.waitFor;
import static org.junit.Assert.assertTrue;

/**
 * Messages (/app/mine/message): a notice is deleted from its long-press sheet, and a comment on
 * the user's article is answered from its sheet as a reply in the comment's thread.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActionsTest {
    private static final String OPEN_SOURCE = "a1f0c7d2e3b4a5968778695a4b3c2d1e0f1a2b3c4d5e6f708192a3b4c5d6e7f8";
    private static final String HELLO = "c3f2e9d4a5b6c7180990817c6d5e4f3a2b3c4d5e6f708192a3b4c5d6e7f8091a";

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
    public void aNoticeIsDeletedFromItsSheet() throws Exception {
        // alice dissolves her group Open Source: its member bob gets a notice.
        MineScreens.signIn("alice");
        assertTrue(Api.getService(GroupService.class)
                .dissolveGroup(OPEN_SOURCE, OPEN_SOURCE, 0, LocalUser.get().getSessionkey(), "").blockingFirst().isSuccess());
        String bob = MineScreens.signIn("bob");
        MessageActivity screen = MineScreens.open("/app/mine/message", MessageActivity.class);
        View root = screen.getWindow().getDecorView();
        String notice = String.format(screen.getString(R.string.message_group_dissolve_content), "Open Source");
        waitFor("the notice", () -> shows(root, notice));

        rowOf(viewWithText(root, notice)).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.remove));
        waitFor("the notice deleted", () -> !shows(root, notice) && Api.getService(MessageService.class)
                .getMessageList("mgro", bob, 0, "en").blockingFirst().getData().getGroups().isEmpty());
    }

    @Test
    public void aCommentIsAnsweredInItsThread() throws Exception {
        String bob = MineScreens.signIn("bob");
        assertTrue(Api.getService(ArticleService.class).commentOnArticle(HELLO, "", bob, "Nice one", 0, "", 0, 0,
                LocalUser.get().getSessionkey(), "").blockingFirst().isSuccess());
        MineScreens.signIn("alice");
        MessageActivity screen = MineScreens.open("/app/mine/message", MessageActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor("bob's comment", () -> shows(root, "Nice one"));

        click(rowOf(viewWithText(root, "Nice one")));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.reply));
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.edit_comment)).setText("Thanks, bob");
        click(reply.findViewById(R.id.send_comment));
        waitFor("the reply under bob's comment", () -> {
            for (Comment c : Api.getService(ArticleService.class).getArticleComments(HELLO, 0, 0).blockingFirst().getData().Comments) {
                if ("Nice one".equals(c.getContent()) && c.getSubcomments() != null && !c.getSubcomments().isEmpty()) {
                    Comment r = c.getSubcomments().get(0);
                    return "Thanks, bob".equals(r.getContent()) && bob.equalsIgnoreCase(r.getToAddress());
                }
            }
            return false;
        });
    }
}
