package io.primas.publish;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.aztec.AztecText;
import io.primas.server.ReplacementServer;
import io.primas.ui.publish.edit.EditActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start(ReplacementServer.DEFAULT_PORT, new File("stubs/server/sample-data.json"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void needsTitleBodyAndTag() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PublishTestSupport.signIn("alice");
        EditActivity screen = PublishTestSupport.open(
                ARouter.getInstance().build("/app/publish/edit"), EditActivity.class);
        EditText title = screen.findViewById(R.id.aztec_title);
        AztecText body = screen.findViewById(R.id.aztec);

        body.setText("A body without a title");
        PublishTestSupport.click(screen.findViewById(R.id.btn_preview));
        assertEquals(app.getString(R.string.edit_input_title), ShadowToast.getTextOfLatestToast());

        title.setText("   ");
        PublishTestSupport.click(screen.findViewById(R.id.btn_preview));
        assertEquals(app.getString(R.string.edit_input_title), ShadowToast.getTextOfLatestToast());

        title.setText("A title without a body");
        body.setText("");
        PublishTestSupport.click(screen.findViewById(R.id.btn_preview));
        assertEquals(app.getString(R.string.edit_input_content), ShadowToast.getTextOfLatestToast());
        assertNull(screen.findViewById(R.id.btn_next));

        body.setText("Now with a body");
        PublishTestSupport.click(screen.findViewById(R.id.btn_preview));
        PublishTestSupport.waitFor(() -> screen.findViewById(R.id.btn_next) != null);
        PublishTestSupport.click(screen.findViewById(R.id.btn_next));
        PublishTestSupport.waitFor(() -> screen.findViewById(R.id.tag_layout) != null);
        PublishTestSupport.click(screen.findViewById(R.id.btn_post));
        assertEquals(app.getString(R.string.edit_add_tag_hint), ShadowToast.getTextOfLatestToast());
        assertNull(screen.getTagFragment().getChildFragmentManager().findFragmentByTag("costPst"));
    }

    @Test
    public void tellsAUserWhoCannotPayThePrice() throws Exception {
        // carol has nothing pre-authorized; publishing costs 1 PST.
        PublishTestSupport.signIn("carol");
        EditActivity screen = PublishTestSupport.open(
                ARouter.getInstance().build("/app/publish/edit"), EditActivity.class);
        PublishTestSupport.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("enoughPST") != null);
        assertTrue(screen.getSupportFragmentManager().findFragmentByTag("enoughPST").isAdded());
    }

    @Test
    public void refusesAWrongPasswordAtSigning() throws Exception {
        String address = PublishTestSupport.signIn("alice");
        EditActivity screen = PublishTestSupport.open(
                ARouter.getInstance().build("/app/publish/edit"), EditActivity.class);
        DialogFragment cost = PublishTestSupport.costDialog(screen, "Signed wrongly", "A body");
        ((EditText) cost.getDialog().findViewById(R.id.dialog_edit_password)).setText("wrong password");
        PublishTestSupport.click(cost.getDialog().findViewById(R.id.dialog_commit));

        PublishTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(screen.getTagFragment().getChildFragmentManager().findFragmentByTag("post"));
        assertFalse(PublishTestSupport.publishedTitles(address).contains("Signed wrongly"));
    }
}
