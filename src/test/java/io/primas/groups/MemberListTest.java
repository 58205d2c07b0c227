package io.primas.groups;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.GroupInfo;
import io.primas.api.service.GroupService;
import io.primas.server.ReplacementServer;
import io.primas.ui.detail.member.GroupMemberListActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The member list of a group, as the group settings open it: every member is listed, and the
 * owner gets the manage button.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberListTest {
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
    public void listsTheMembersAndLetsTheOwnerManage() throws Exception {
        String address = GroupsTestSupport.signIn("alice");
        GroupInfo info = Api.getService(GroupService.class)
                .getGroupDetail(GroupsTestSupport.OPEN_SOURCE, address, false).blockingFirst().getData();

        GroupMemberListActivity screen = GroupsTestSupport.open(
                ARouter.getInstance().build("/app/group/member").withParcelable("groups_info", info),
                GroupMemberListActivity.class);
        GroupsTestSupport.waitFor(() -> GroupsTestSupport.showsText(screen.findViewById(R.id.container), "bob"));

        assertTrue(GroupsTestSupport.showsText(screen.findViewById(R.id.container), "alice"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.title_right).getVisibility());
    }
}
