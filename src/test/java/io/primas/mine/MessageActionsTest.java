/*
 * Creates each message through the app's own API services as one user, then signs in as another
 * user and acts on it in the messages screen. The first test deletes a group-dissolved notice from
 * its long-press sheet and checks both the screen and the server's group message list. The second
 * answers a comment through the tap sheet and the reply dialog, then checks the server's comment
 * tree for the reply.
 */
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
import io.primas.ui.main.mine.message.MessageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static io.primas.TestScreens.OPEN_SOURCE;
import static io.primas.TestScreens.HELLO_WORLD;
import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.viewWithText;
import static io.primas.TestScreens.showsText;
import static io.primas.TestScreens.rowOf;
import static org.junit.Assert.assertTrue;

/**
 * Messages (/app/mine/message): a notice is deleted from its long-press sheet, and a comment on
 * the user's article is answered from its sheet as a reply in the comment's thread.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageActionsTest {
    @Rule
    public final TestRule server = serving();

    @Test
    public void aNoticeIsDeletedFromItsSheet() throws Exception {
        // alice dissolves her group Open Source: its member bob gets a notice.
        signIn("alice");
        // blockingFirst waits for the server's answer, so the notice exists before bob signs in;
        // the session key is that of the user signed in at this point.
        assertTrue(Api.getService(GroupService.class)
                .dissolveGroup(OPEN_SOURCE, OPEN_SOURCE, 0, LocalUser.get().getSessionkey(), "").blockingFirst().isSuccess());
        String bob = signIn("bob");
        MessageActivity screen = open("/app/mine/message", MessageActivity.class);
        View root = screen.getWindow().getDecorView();
        // The expected row text is formatted from the same string resource the screen uses, so the
        // match does not depend on the display language.
        String notice = String.format(screen.getString(R.string.message_group_dissolve_content), "Open Source");
        waitFor("the notice", () -> showsText(root, notice));

        // The long press goes to the notice's row, found from the view that shows its text, and
        // opens the sheet whose remove button is clicked next.
        rowOf(viewWithText(root, notice)).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.remove));
        // Screen and server must agree: the row is gone and the server's mgro list for the same
        // address is empty.
        waitFor("the notice deleted", () -> !showsText(root, notice) && Api.getService(MessageService.class)
                .getMessageList("mgro", bob, 0, "en").blockingFirst().getData().getGroups().isEmpty());
    }

    @Test
    public void aCommentIsAnsweredInItsThread() throws Exception {
        String bob = signIn("bob");
        // The comment is made directly through the service, and must succeed before the session
        // switches to the article's author.
        assertTrue(Api.getService(ArticleService.class).commentOnArticle(HELLO_WORLD, "", bob, "Nice one", 0, "", 0, 0,
                LocalUser.get().getSessionkey(), "").blockingFirst().isSuccess());
        signIn("alice");
        MessageActivity screen = open("/app/mine/message", MessageActivity.class);
        View root = screen.getWindow().getDecorView();
        waitFor("bob's comment", () -> showsText(root, "Nice one"));

        // A plain tap on the comment row opens its sheet, unlike the long press used for notices.
        click(rowOf(viewWithText(root, "Nice one")));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.reply));
        // The reply dialog is fetched only after the reply button is clicked, because it has to be
        // the newest dialog by then.
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.edit_comment)).setText("Thanks, bob");
        click(reply.findViewById(R.id.send_comment));
        waitFor("the reply under bob's comment", () -> {
            // Walks the article's comments to the top-level Nice one comment and checks its first
            // subcomment: it needs the reply text and a to-address equal to bob's, compared
            // ignoring case.
            for (Comment c : Api.getService(ArticleService.class).getArticleComments(HELLO_WORLD, 0, 0).blockingFirst().getData().Comments) {
                if ("Nice one".equals(c.getContent()) && c.getSubcomments() != null && !c.getSubcomments().isEmpty()) {
                    Comment r = c.getSubcomments().get(0);
                    return "Thanks, bob".equals(r.getContent()) && bob.equalsIgnoreCase(r.getToAddress());
                }
            }
            // Keeps the wait going while the comment or its reply is not yet there.
            return false;
        });
    }
}
