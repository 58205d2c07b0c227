/*
 * Signs in as alice, opens the drafts screen through its ARouter route and waits for the
 * web-written draft's title to appear in the list container. The draft's delete button is reached
 * through the row's views. After the click, the test waits for the title to leave the list. It
 * then asks the server for alice's drafts to confirm the deletion reached it.
 */
package io.primas.publish;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.ui.main.mine.grafts.MineGraftActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.viewWithText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The drafts list: the user's drafts from the server are listed, and the row's delete removes
 * one from the server and from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class DraftsTest {
    @Rule
    public final TestRule server = serving();

    @Test
    public void listsTheDraftsAndDeletesOne() throws Exception {
        String address = signIn("alice");
        MineGraftActivity screen = open(
                ARouter.getInstance().build("/app/mine/graft"), MineGraftActivity.class);
        View list = screen.findViewById(R.id.container);
        waitFor("the draft", () -> viewWithText(list, PublishTestSupport.WEB_DRAFT) != null);

        // The title view's parent is the row, and the delete button sits under the row's own
        // parent, so the lookup climbs two levels from the title.
        View row = (View) viewWithText(list, PublishTestSupport.WEB_DRAFT).getParent();
        click(((View) row.getParent()).findViewById(R.id.graft_delete));

        waitFor("the draft removed", () -> viewWithText(list, PublishTestSupport.WEB_DRAFT) == null);
        assertFalse(PublishTestSupport.draftTitles(address).contains(PublishTestSupport.WEB_DRAFT));
        // An empty server list also shows that this was alice's only draft.
        assertTrue(PublishTestSupport.draftTitles(address).isEmpty());
    }
}
