/*
 * Walks the create-group screens as alice against the test server. The avatar comes from
 * pickImage. The category comes back as a result from a GroupCategoryListActivity that the test
 * builds itself from the intent the screen sent, since Robolectric only records started
 * activities. After the join rule and the password in the costPst dialog, the test polls alice's
 * groups for Rust Club and checks its group type and that the server stores it.
 */
package io.primas.groups;

import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.Group;
import io.primas.api.service.GroupService;
import io.primas.ui.detail.group.category.GroupCategoryListActivity;
import io.primas.ui.main.group.create.CreateGroupActivity;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static io.primas.TestScreens.pickImage;
import static io.primas.TestScreens.server;
import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.PASSWORD;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Create a group: name, description, avatar and category on the first page, the join rule on the
 * second, then the cost dialog's password signs the creation and the group exists on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {
    @Rule
    public final TestRule server = serving();

    @Test
    public void createsTheGroupWithTheChosenRules() throws Exception {
        String address = signIn("alice");
        CreateGroupActivity screen = open(
                ARouter.getInstance().build("/app/group/create"), CreateGroupActivity.class);
        ((EditText) screen.findViewById(R.id.group_title)).setText("Rust Club");
        ((EditText) screen.findViewById(R.id.group_description)).setText("Systems programming");

        // The avatar comes back from the picker as a picked file.
        pickImage(screen, screen.findViewById(R.id.upload_avatar));

        // The category comes back from the category list.
        click(screen.findViewById(R.id.group_category));
        // Robolectric records the for-result intent instead of running it; the same intent builds
        // the category screen and later carries its result back.
        ShadowActivity.IntentForResult choose = shadowOf(screen).getNextStartedActivityForResult();
        GroupCategoryListActivity categories = Robolectric.buildActivity(GroupCategoryListActivity.class, choose.intent).setup().get();
        ListView list = categories.findViewById(R.id.category_list);
        // Waits for all three categories to load, so position 2 exists before it is clicked.
        waitFor("the categories", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Clicks the third category using a freshly made row view, with id 0.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        // Hands the category screen's result code and intent back to the create screen, as if that
        // screen had returned.
        shadowOf(screen).receiveResult(choose.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());

        // confirm ends the first page; the join rule is chosen on the second.
        click(screen.findViewById(R.id.confirm));
        // Chooses joining by application; the group type of 1 asserted below is expected from this
        // choice.
        click(screen.findViewById(R.id.join_group_for_application_item));
        click(screen.findViewById(R.id.btn_next));
        // The dialog is added asynchronously, so its fragment is polled for by tag before its
        // views are touched.
        waitFor("the cost dialog", () -> screen.getSupportFragmentManager().findFragmentByTag("costPst") != null);
        DialogFragment cost = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("costPst");
        ((EditText) cost.getDialog().findViewById(R.id.dialog_edit_password)).setText(PASSWORD);
        click(cost.getDialog().findViewById(R.id.dialog_commit));

        // Creation completes on the server after the dialog closes, so alice's group list is
        // polled until it shows the group.
        waitFor("the group on the server", () -> created(address) != null);
        Group group = created(address);
        assertEquals(1, group.getGroupType());
        assertNotNull(server().group(group.getDNA()));
    }

    /**
     * Returns the first group titled exactly Rust Club from alice's groups, or null while none is
     * there.
     */
    private static Group created(String address) {
        List<Group> groups = Api.getService(GroupService.class).getUserGroups(address, 0, 0).blockingFirst().getData();
        for (Group group : groups) {
            if ("Rust Club".equals(group.getTitle())) {
                return group;
            }
        }
        return null;
    }
}
