package io.primas.groups;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.Group;
import io.primas.api.service.GroupService;
import io.primas.server.ReplacementServer;
import io.primas.ui.detail.group.category.GroupCategoryListActivity;
import io.primas.ui.main.group.create.CreateGroupActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Create a group: name, description, avatar and category on the first page, the join rule on the
 * second, then the cost dialog's password signs the creation and the group exists on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {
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
    public void createsTheGroupWithTheChosenRules() throws Exception {
        String address = GroupsTestSupport.signIn("alice");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CreateGroupActivity screen = GroupsTestSupport.open(
                ARouter.getInstance().build("/app/group/create"), CreateGroupActivity.class);
        ((EditText) screen.findViewById(R.id.group_title)).setText("Rust Club");
        ((EditText) screen.findViewById(R.id.group_description)).setText("Systems programming");

        // The avatar comes back from the picker as a picked file.
        GroupsTestSupport.click(screen.findViewById(R.id.upload_avatar));
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        File avatar = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(avatar)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(avatar)));

        // The category comes back from the category list.
        GroupsTestSupport.click(screen.findViewById(R.id.group_category));
        ShadowActivity.IntentForResult choose = shadowOf(screen).getNextStartedActivityForResult();
        GroupCategoryListActivity categories = Robolectric.buildActivity(GroupCategoryListActivity.class, choose.intent).setup().get();
        ListView list = categories.findViewById(R.id.category_list);
        GroupsTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        shadowOf(screen).receiveResult(choose.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());

        GroupsTestSupport.click(screen.findViewById(R.id.confirm));
        GroupsTestSupport.click(screen.findViewById(R.id.join_group_for_application_item));
        GroupsTestSupport.click(screen.findViewById(R.id.btn_next));
        GroupsTestSupport.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("costPst") != null);
        DialogFragment cost = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("costPst");
        ((EditText) cost.getDialog().findViewById(R.id.dialog_edit_password)).setText(GroupsTestSupport.PASSWORD);
        GroupsTestSupport.click(cost.getDialog().findViewById(R.id.dialog_commit));

        GroupsTestSupport.waitFor(() -> created(address) != null);
        Group group = created(address);
        assertEquals(1, group.getGroupType());
        assertNotNull(server.group(group.getDNA()));
    }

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
