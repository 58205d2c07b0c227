/*
 * Checks that the writing screens' guards stop a post at each step, reading the latest toast and
 * which dialog fragments exist. The first test walks from the editor's preview to the tags with a
 * piece missing each time. The second opens the editor for a user who has nothing pre-authorized.
 * The third reaches the cost dialog through PublishTestSupport.costDialog and gives a wrong
 * password.
 */
package io.primas.publish;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.aztec.AztecText;
import io.primas.ui.publish.edit.EditActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The checks of the writing screens: no preview without a title or without a body, no post
 * without a tag, a user whose pre-authorized balance can't pay the price is told so, and a wrong
 * password at signing stops the post before it reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class EditChecksTest {
    @Rule
    public final TestRule server = serving();

    @Test
    public void needsTitleBodyAndTag() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        signIn("alice");
        EditActivity screen = open(
                ARouter.getInstance().build("/app/publish/edit"), EditActivity.class);
        EditText title = screen.findViewById(R.id.aztec_title);
        AztecText body = screen.findViewById(R.id.aztec);

        // A body with no title is refused at preview with the title message.
        body.setText("A body without a title");
        click(screen.findViewById(R.id.btn_preview));
        assertEquals(app.getString(R.string.edit_input_title), ShadowToast.getTextOfLatestToast());

        // A title of only spaces is refused the same way as an empty one.
        title.setText("   ");
        click(screen.findViewById(R.id.btn_preview));
        assertEquals(app.getString(R.string.edit_input_title), ShadowToast.getTextOfLatestToast());

        title.setText("A title without a body");
        body.setText("");
        click(screen.findViewById(R.id.btn_preview));
        assertEquals(app.getString(R.string.edit_input_content), ShadowToast.getTextOfLatestToast());
        // btn_next appears only once the preview shows, so its absence means the preview did not
        // open.
        assertNull(screen.findViewById(R.id.btn_next));

        body.setText("Now with a body");
        click(screen.findViewById(R.id.btn_preview));
        // With both a title and a body the preview opens, and Next leads on to the tag layout.
        waitFor("the preview", () -> screen.findViewById(R.id.btn_next) != null);
        click(screen.findViewById(R.id.btn_next));
        waitFor("the tags", () -> screen.findViewById(R.id.tag_layout) != null);
        click(screen.findViewById(R.id.btn_post));
        assertEquals(app.getString(R.string.edit_add_tag_hint), ShadowToast.getTextOfLatestToast());
        // Without a tag the cost dialog must not appear; it is looked up as costPst in the tag
        // fragment's child fragment manager, where costDialog also finds it.
        assertNull(screen.getTagFragment().getChildFragmentManager().findFragmentByTag("costPst"));
    }

    @Test
    public void tellsAUserWhoCannotPayThePrice() throws Exception {
        // carol has nothing pre-authorized; publishing costs 1 PST.
        signIn("carol");
        EditActivity screen = open(
                ARouter.getInstance().build("/app/publish/edit"), EditActivity.class);
        // This dialog is looked up in the activity's own fragment manager, not the tag fragment's,
        // and is expected as soon as the editor opens, before anything is written.
        waitFor("the not-enough-PST dialog", () -> screen.getSupportFragmentManager().findFragmentByTag("enoughPST") != null);
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("enoughPST").isAdded());
    }

    @Test
    public void refusesAWrongPasswordAtSigning() throws Exception {
        String address = signIn("alice");
        EditActivity screen = open(
                ARouter.getInstance().build("/app/publish/edit"), EditActivity.class);
        DialogFragment cost = PublishTestSupport.costDialog(screen, "Signed wrongly", "A body");
        ((EditText) cost.getDialog().findViewById(R.id.dialog_edit_password)).setText("wrong password");
        // Committing with the wrong password must fail at signing.
        click(cost.getDialog().findViewById(R.id.dialog_commit));

        // Any toast counts as the refusal here. The later checks pin it down: the success dialog,
        // tagged post, never appeared, and the server lists no article with this title.
        waitFor("the refusal", () -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(screen.getTagFragment().getChildFragmentManager().findFragmentByTag("post"));
        assertFalse(PublishTestSupport.publishedTitles(address).contains("Signed wrongly"));
    }
}
