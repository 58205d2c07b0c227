package io.primas.publish;

import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.GraftsInfo;
import io.primas.api.request.PostDraftsRequest;
import io.primas.api.service.ScanningService;
import io.primas.ui.publish.post.PostActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.PASSWORD;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Post a draft made elsewhere: the draft written on the web opens in the post screen
 * (/app/publish/post with its GraftsInfo); with a tag chosen and the password given it is
 * published, and the server lists it as an article and no longer as a draft.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDraftTest {
    /**
     * The sample data's DNA of the web draft; here it is only the publish code passed to the
     * drafts request.
     */
    private static final String WEB_DRAFT_DNA = "e5b4a1f6c7d8e93a2bb2a39e8f7a6b5c4d5e6f708192a3b4c5d6e7f8091a2b3c";

    @Rule
    public final TestRule server = serving();

    @Test
    public void publishesTheDraftWithTheChosenTag() throws Exception {
        // The drafts request and both server lists at the end are made for this address.
        String address = signIn("alice");
        // The publish code the web editor shows names the draft; the app fetches it as the scan
        // does and routes to the post screen with it.
        GraftsInfo draft = Api.getService(ScanningService.class)
                .getDrafts(PostDraftsRequest.create(address, WEB_DRAFT_DNA, "en")).blockingFirst().getData();
        PostActivity screen = open(
                ARouter.getInstance().build("/app/publish/post").withParcelable("publish_post_grafts", draft),
                PostActivity.class);
        // The draft's title on screen shows the post screen took the draft passed to it.
        assertEquals(PublishTestSupport.WEB_DRAFT,
                ((TextView) screen.findViewById(R.id.text_article_title)).getText().toString());
        // An untagged draft offers Next (to the tags), not Post.
        assertTrue(screen.findViewById(R.id.btn_next).isShown());
        // checkFirstTag throws when the tag layout offers no CheckBox, so Post is pressed only
        // with a tag checked.
        click(screen.findViewById(R.id.btn_next));
        PublishTestSupport.checkFirstTag((ViewGroup) screen.findViewById(R.id.tag_layout));
        click(screen.findViewById(R.id.btn_post));

        // Here the cost dialog sits in the activity's own fragment manager; in the editor it sits
        // in the tag fragment's child manager (see PublishTestSupport.costDialog).
        waitFor("the cost dialog", () -> screen.getSupportFragmentManager().findFragmentByTag("costPst") != null);
        DialogFragment cost = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("costPst");
        ((EditText) cost.getDialog().findViewById(R.id.dialog_edit_password)).setText(PASSWORD);
        click(cost.getDialog().findViewById(R.id.dialog_commit));

        // The server lists are read only once the screen closes, after the post is done.
        waitFor("the screen to close", screen::isFinishing);
        // Both checks are needed: the draft must show up as an article and also be gone from the
        // drafts.
        assertTrue(PublishTestSupport.publishedTitles(address).contains(PublishTestSupport.WEB_DRAFT));
        assertFalse(PublishTestSupport.draftTitles(address).contains(PublishTestSupport.WEB_DRAFT));
    }
}
