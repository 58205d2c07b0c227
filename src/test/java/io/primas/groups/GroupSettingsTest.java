package io.primas.groups;

import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.server.ReplacementServer;
import io.primas.ui.detail.group.info.GroupDetailActivity;
import io.primas.ui.detail.group.info.GroupInfoActivity;
import io.primas.ui.detail.group.info.GroupInfoEditActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The owner renames the group from its settings: group page, more, name, then the new name is
 * signed with the wallet password and the server keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsTest {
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
    public void ownerRenamesTheGroup() throws Exception {
        GroupsTestSupport.signIn("alice");
        GroupDetailActivity page = GroupsTestSupport.open(
                ARouter.getInstance().build("/app/group/detail").withString("group_dna", GroupsTestSupport.OPEN_SOURCE),
                GroupDetailActivity.class);
        TextView title = page.findViewById(R.id.group_title);
        GroupsTestSupport.waitFor(() -> "Open Source".equals(title.getText().toString()));

        GroupsTestSupport.click(page.findViewById(R.id.group_more));
        GroupInfoActivity settings = GroupsTestSupport.started(GroupInfoActivity.class);
        assertEquals("Open Source", ((TextView) settings.findViewById(R.id.group_name_info)).getText().toString());
        GroupsTestSupport.click(settings.findViewById(R.id.group_name));
        GroupInfoEditActivity edit = GroupsTestSupport.started(GroupInfoEditActivity.class);

        ((EditText) edit.findViewById(R.id.edit_info)).setText("Open Source Notes");
        GroupsTestSupport.click(edit.findViewById(R.id.complete));
        DialogFragment password = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("dropOutGroup");
        ((EditText) password.getDialog().findViewById(R.id.password_edit)).setText(GroupsTestSupport.PASSWORD);
        GroupsTestSupport.click(password.getDialog().findViewById(R.id.confirm));

        GroupsTestSupport.waitFor(edit::isFinishing);
        assertEquals("Open Source Notes", server.group(GroupsTestSupport.OPEN_SOURCE).get("Title").getAsString());
    }
}
