package io.primas.groups;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.service.GroupService;
import io.primas.server.ReplacementServer;
import io.primas.ui.detail.group.category.GroupCategoryListActivity;
import io.primas.ui.detail.group.info.GroupInfoActivity;
import io.primas.ui.detail.group.info.GroupInfoEditActivity;
import io.primas.ui.detail.group.manage.article.ManagerTypeActivity;
import io.primas.ui.detail.group.manage.join.GroupTypeActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group settings (group page, more): the owner edits the group and its rules, each change
 * signed with the wallet password and kept by the server; the owner dissolves, a member quits.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsTest {
    private static final String DNA = GroupsTestSupport.OPEN_SOURCE;
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        server = ReplacementServer.start(ReplacementServer.DEFAULT_PORT, new File("stubs/server/sample-data.json"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String stored(String field) {
        return server.group(DNA).get(field).getAsString();
    }

    /** Types the text in the edit screen the settings opened and signs it. */
    private static GroupInfoEditActivity edit(String text) throws InterruptedException {
        GroupInfoEditActivity edit = GroupsTestSupport.started(GroupInfoEditActivity.class);
        ((EditText) edit.findViewById(R.id.edit_info)).setText(text);
        GroupsTestSupport.click(edit.findViewById(R.id.complete));
        return edit;
    }

    /** Picks the row of a rule screen's list, then signs the change. */
    private static void chooseRule(ListView list, int position, FragmentManager fragments) throws InterruptedException {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        GroupsTestSupport.click(((Activity) list.getContext()).findViewById(R.id.complete));
        GroupsTestSupport.confirmPassword(fragments, "logout");
    }

    @Test
    public void ownerRenamesTheGroup() throws Exception {
        GroupsTestSupport.signIn("alice");
        GroupInfoActivity settings = GroupsTestSupport.openSettings(DNA);
        assertEquals("Open Source", ((TextView) settings.findViewById(R.id.group_name_info)).getText().toString());
        GroupsTestSupport.click(settings.findViewById(R.id.group_name));
        GroupInfoEditActivity edit = edit("Open Source Notes");
        GroupsTestSupport.confirmPassword(edit.getSupportFragmentManager(), "dropOutGroup");

        GroupsTestSupport.waitFor(edit::isFinishing);
        assertEquals("Open Source Notes", stored("Title"));
    }

    @Test
    public void ownerChangesAvatarAndDescription() throws Exception {
        GroupsTestSupport.signIn("alice");
        GroupInfoActivity settings = GroupsTestSupport.openSettings(DNA);
        GroupsTestSupport.pickImage(settings, settings.findViewById(R.id.group_avatar));
        GroupsTestSupport.waitFor(() -> !stored("Avatar").isEmpty());

        GroupsTestSupport.click(settings.findViewById(R.id.group_summary_view));
        GroupInfoEditActivity edit = edit("News and notes");
        GroupsTestSupport.confirmPassword(edit.getSupportFragmentManager(), "dropOutGroup");
        GroupsTestSupport.waitFor(() -> "News and notes".equals(stored("Description")));
        GroupsTestSupport.waitFor(() -> "News and notes".equals(((TextView) settings.findViewById(R.id.group_summary)).getText().toString()));
    }

    @Test
    public void ownerPicksTheCategory() throws Exception {
        GroupsTestSupport.signIn("alice");
        GroupInfoActivity settings = GroupsTestSupport.openSettings(DNA);
        GroupsTestSupport.click(settings.findViewById(R.id.group_category));
        ShadowActivity.IntentForResult choose = shadowOf(settings).getNextStartedActivityForResult();
        GroupCategoryListActivity categories = Robolectric.buildActivity(GroupCategoryListActivity.class, choose.intent).setup().get();
        ListView list = categories.findViewById(R.id.category_list);
        GroupsTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        shadowOf(settings).receiveResult(choose.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        GroupsTestSupport.confirmPassword(settings.getSupportFragmentManager(), "dropOutGroup");

        GroupsTestSupport.waitFor(() -> "3".equals(stored("Category")));
        GroupsTestSupport.waitFor(() -> "Art".equals(((TextView) settings.findViewById(R.id.group_category_info)).getText().toString()));
    }

    @Test
    public void ownerSetsTheJoinRule() throws Exception {
        GroupsTestSupport.signIn("alice");
        GroupsTestSupport.click(GroupsTestSupport.openSettings(DNA).findViewById(R.id.group_type));
        GroupTypeActivity rule = GroupsTestSupport.started(GroupTypeActivity.class);
        chooseRule(rule.findViewById(R.id.group_type_container), 1, rule.getSupportFragmentManager());

        GroupsTestSupport.waitFor(rule::isFinishing);
        assertEquals("1", stored("GroupType"));
    }

    @Test
    public void ownerSetsTheTransferRule() throws Exception {
        GroupsTestSupport.signIn("alice");
        GroupsTestSupport.click(GroupsTestSupport.openSettings(DNA).findViewById(R.id.manage_type));
        ManagerTypeActivity rule = GroupsTestSupport.started(ManagerTypeActivity.class);
        chooseRule(rule.findViewById(R.id.manager_type_container), 2, rule.getSupportFragmentManager());

        GroupsTestSupport.waitFor(rule::isFinishing);
        assertEquals("2", stored("ManageType"));
    }

    @Test
    public void ownerDissolvesTheGroup() throws Exception {
        GroupsTestSupport.signIn("alice");
        GroupInfoActivity settings = GroupsTestSupport.openSettings(DNA);
        GroupsTestSupport.click(settings.findViewById(R.id.drop_out_group));
        GroupsTestSupport.press(settings.getSupportFragmentManager(), "disbandTip", "Dissolve");
        GroupsTestSupport.confirmPassword(settings.getSupportFragmentManager(), "dissolveGroup");

        GroupsTestSupport.waitFor(settings::isFinishing);
        assertEquals("dissolved", stored("Status"));
    }

    @Test
    public void memberQuitsTheGroup() throws Exception {
        String bob = GroupsTestSupport.signIn("bob");
        GroupInfoActivity settings = GroupsTestSupport.openSettings(DNA);
        GroupsTestSupport.click(settings.findViewById(R.id.drop_out_group));
        GroupsTestSupport.confirmPassword(settings.getSupportFragmentManager(), "dropOutGroup");

        GroupsTestSupport.waitFor(settings::isFinishing);
        assertFalse(Api.getService(GroupService.class).checkGroupMember(DNA, bob).blockingFirst().getData());
    }

    @Test
    public void checksAnEmptyNameAndTheOwnerCannotQuit() throws Exception {
        GroupsTestSupport.signIn("alice");
        GroupInfoActivity settings = GroupsTestSupport.openSettings(DNA);
        // The owner's leave button is the dissolve button.
        assertEquals("Dissolve", ((TextView) settings.findViewById(R.id.drop_out_group)).getText().toString());

        GroupsTestSupport.click(settings.findViewById(R.id.group_name));
        GroupInfoEditActivity edit = edit("  ");
        assertEquals("Content is empty", ShadowToast.getTextOfLatestToast());
        assertNull(edit.getSupportFragmentManager().findFragmentByTag("dropOutGroup"));
        assertEquals("Open Source", stored("Title"));
    }
}
