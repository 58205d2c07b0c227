package io.primas.groups;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.GroupInfo;
import io.primas.api.service.GroupService;
import io.primas.server.ReplacementServer;
import io.primas.ui.detail.group.manage.member.MemberManagerActivity;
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
 * owner gets the manage button, where members are removed.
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

    @Test
    public void ownerRemovesAMember() throws Exception {
        GroupsTestSupport.signIn("alice");
        GroupsTestSupport.click(GroupsTestSupport.openSettings(GroupsTestSupport.OPEN_SOURCE).findViewById(R.id.group_member));
        GroupsTestSupport.click(GroupsTestSupport.started(GroupMemberListActivity.class).findViewById(R.id.title_right));
        MemberManagerActivity manage = GroupsTestSupport.started(MemberManagerActivity.class);
        RecyclerView list = manage.findViewById(R.id.refresh_list);
        GroupsTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // The owner is not offered; bob is.
        View bob = GroupsTestSupport.row(list, 0);
        assertTrue(GroupsTestSupport.showsText(bob, "bob"));
        GroupsTestSupport.click(bob.findViewById(R.id.member_selector));
        GroupsTestSupport.click(manage.findViewById(R.id.delete_member));
        GroupsTestSupport.press(manage.getSupportFragmentManager(), "confirmDialog", "Remove");
        GroupsTestSupport.waitFor(() -> !Api.getService(GroupService.class)
                .checkGroupMember(GroupsTestSupport.OPEN_SOURCE, "0x1D96F2f6BeF1202E4Ce1Ff6Dad0c2CB002861d3e").blockingFirst().getData());
    }
}
