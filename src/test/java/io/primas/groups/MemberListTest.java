/*
 * Checks the group member screens against the sample server that the serving rule starts for each
 * test. The first test opens the member list directly, with group details fetched through the API
 * as the settings screen would pass them. The second goes from settings to the member list to the
 * manage screen and removes a member. It also checks that a selection made before the list reloads
 * removes nobody.
 */
package io.primas.groups;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.GroupInfo;
import io.primas.api.service.GroupService;
import io.primas.event.GroupUpdateMemberEvent;
import io.primas.ui.detail.group.manage.member.MemberManagerActivity;
import io.primas.ui.detail.group.manage.member.MemberMangerListAdapter;
import io.primas.ui.detail.member.GroupMemberListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.OPEN_SOURCE;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The member list of a group, as the group settings open it: every member is listed, and the
 * owner gets the manage button, where members are removed.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberListTest {
    /**
     * Starts the sample server around each test and stops it afterwards.
     */
    @Rule
    public final TestRule server = serving();

    @Test
    public void listsTheMembersAndLetsTheOwnerManage() throws Exception {
        String address = signIn("alice");
        // The detail is passed on as the groups_info parcelable, which the member list screen
        // reads.
        GroupInfo info = Api.getService(GroupService.class)
                .getGroupDetail(OPEN_SOURCE, address, false).blockingFirst().getData();

        GroupMemberListActivity screen = open(
                ARouter.getInstance().build("/app/group/member").withParcelable("groups_info", info),
                GroupMemberListActivity.class);
        // Waits on bob because the list loads after the screen starts; alice is then checked on
        // the same loaded list.
        waitFor("the members", () -> showsText(screen.findViewById(R.id.container), "bob"));

        assertTrue(showsText(screen.findViewById(R.id.container), "alice"));
        // The title's right button is the owner's way into managing members.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.title_right).getVisibility());
    }

    @Test
    public void ownerRemovesAMember() throws Exception {
        signIn("alice");
        click(GroupsTestSupport.openSettings(OPEN_SOURCE).findViewById(R.id.group_member));
        click(started(GroupMemberListActivity.class).findViewById(R.id.title_right));
        MemberManagerActivity manage = started(MemberManagerActivity.class);
        RecyclerView list = manage.findViewById(R.id.refresh_list);
        waitFor("the members", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // The owner is not offered; bob is.
        View bob = GroupsTestSupport.row(list, 0);
        assertTrue(showsText(bob, "bob"));
        // A selection made before the list reloads (as a member change elsewhere makes it) removes
        // nobody.
        click(bob.findViewById(R.id.member_selector));
        // Keeps the row's item object so the reload can be seen by identity: after the event, the
        // adapter must hold a different object at position 0.
        Object shown = ((MemberMangerListAdapter) list.getAdapter()).getItem(0);
        EventBus.getDefault().post(new GroupUpdateMemberEvent());
        waitFor("the list reloaded", () -> ((MemberMangerListAdapter) list.getAdapter()).getItem(0) != shown);
        // The selection was made on the old item, so confirming the removal finds nobody selected
        // and only shows the toast.
        click(manage.findViewById(R.id.delete_member));
        GroupsTestSupport.press(manage.getSupportFragmentManager(), "confirmDialog", "Remove");
        assertEquals("Select members to remove", ShadowToast.getTextOfLatestToast());

        // Selecting the reloaded row and confirming again does remove the member.
        click(GroupsTestSupport.row(list, 0).findViewById(R.id.member_selector));
        click(manage.findViewById(R.id.delete_member));
        GroupsTestSupport.press(manage.getSupportFragmentManager(), "confirmDialog", "Remove");
        // Polls the server until the checked address is no longer a member.
        waitFor("the member removed", () -> !Api.getService(GroupService.class)
                .checkGroupMember(OPEN_SOURCE, "0x1D96F2f6BeF1202E4Ce1Ff6Dad0c2CB002861d3e").blockingFirst().getData());
    }
}
