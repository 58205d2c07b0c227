/*
 * Every test opens the settings of Open Source through the group page. Most sign in alice, whose
 * leave button reads Dissolve; memberQuitsTheGroup signs in bob as a member. Each change is made
 * on the settings screen or a screen it starts, then signed in a password dialog found by its tag.
 * It is then checked against the group record the test server holds, read through stored. The edit
 * and chooseRule helpers cover the shared text and list screens. A screen closing is the sign that
 * a change was accepted.
 */
package io.primas.groups;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.service.GroupService;
import io.primas.ui.detail.group.category.GroupCategoryListActivity;
import io.primas.ui.detail.group.info.GroupInfoActivity;
import io.primas.ui.detail.group.info.GroupInfoEditActivity;
import io.primas.ui.detail.group.manage.article.ManagerTypeActivity;
import io.primas.ui.detail.group.manage.join.GroupTypeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static io.primas.TestScreens.pickImage;
import static io.primas.TestScreens.server;
import static io.primas.TestScreens.serving;
import static io.primas.TestScreens.OPEN_SOURCE;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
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
    private static final String DNA = OPEN_SOURCE;
    @Rule
    public final TestRule server = serving();

    /**
     * Reads a field straight from the server's group record as a string, bypassing the app, so a
     * check passes only once the server holds the change.
     */
    private String stored(String field) {
        return server().group(DNA).get(field).getAsString();
    }

    /** Types the text in the edit screen the settings opened and signs it. */
    private static GroupInfoEditActivity edit(String text) throws InterruptedException {
        // The caller must click a settings row first; started returns the edit screen that this
        // click launched.
        GroupInfoEditActivity edit = started(GroupInfoEditActivity.class);
        ((EditText) edit.findViewById(R.id.edit_info)).setText(text);
        // For blank text, complete stops here with a toast and no password dialog, as the empty
        // name test shows.
        click(edit.findViewById(R.id.complete));
        return edit;
    }

    /** Picks the row of a rule screen's list, then signs the change. */
    private static void chooseRule(ListView list, int position, FragmentManager fragments) throws InterruptedException {
        // The row is clicked with a freshly made view, and the position is passed again as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        click(((Activity) list.getContext()).findViewById(R.id.complete));
        // Rule changes are signed in a dialog tagged logout, while text edits use dropOutGroup.
        GroupsTestSupport.confirmPassword(fragments, "logout");
    }

    @Test
    public void ownerRenamesTheGroup() throws Exception {
        signIn("alice");
        GroupInfoActivity settings = GroupsTestSupport.openSettings(DNA);
        // Precondition: the title from the sample data, which the rename replaces.
        assertEquals("Open Source", ((TextView) settings.findViewById(R.id.group_name_info)).getText().toString());
        click(settings.findViewById(R.id.group_name));
        GroupInfoEditActivity edit = edit("Open Source Notes");
        // The rename is signed in the edit screen's own fragment manager, under dropOutGroup.
        GroupsTestSupport.confirmPassword(edit.getSupportFragmentManager(), "dropOutGroup");

        // Closing means the signed change went through, so the stored title can be checked.
        waitFor("the screen to close", edit::isFinishing);
        assertEquals("Open Source Notes", stored("Title"));
    }

    @Test
    public void ownerChangesAvatarAndDescription() throws Exception {
        signIn("alice");
        GroupInfoActivity settings = GroupsTestSupport.openSettings(DNA);
        // No password step follows the pick here; the test only waits for the server's Avatar
        // field to fill.
        pickImage(settings, settings.findViewById(R.id.group_avatar));
        waitFor("the avatar on the server", () -> !stored("Avatar").isEmpty());

        click(settings.findViewById(R.id.group_summary_view));
        GroupInfoEditActivity edit = edit("News and notes");
        GroupsTestSupport.confirmPassword(edit.getSupportFragmentManager(), "dropOutGroup");
        waitFor("the description on the server", () -> "News and notes".equals(stored("Description")));
        // The summary on the settings screen updates after the edit, so it is polled as well.
        waitFor("the description shown", () -> "News and notes".equals(((TextView) settings.findViewById(R.id.group_summary)).getText().toString()));
    }

    @Test
    public void ownerPicksTheCategory() throws Exception {
        signIn("alice");
        GroupInfoActivity settings = GroupsTestSupport.openSettings(DNA);
        click(settings.findViewById(R.id.group_category));
        // The category screen is built from the recorded intent, and its result is handed back, as
        // in CreateGroupTest.
        ShadowActivity.IntentForResult choose = shadowOf(settings).getNextStartedActivityForResult();
        GroupCategoryListActivity categories = Robolectric.buildActivity(GroupCategoryListActivity.class, choose.intent).setup().get();
        ListView list = categories.findViewById(R.id.category_list);
        waitFor("the categories", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 0);
        shadowOf(settings).receiveResult(choose.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        // The pick is signed in the settings screen's own dialog, after the result is received.
        GroupsTestSupport.confirmPassword(settings.getSupportFragmentManager(), "dropOutGroup");

        // The third row, position 2, is stored as 3 and shown as Art.
        waitFor("the category on the server", () -> "3".equals(stored("Category")));
        waitFor("the category shown", () -> "Art".equals(((TextView) settings.findViewById(R.id.group_category_info)).getText().toString()));
    }

    @Test
    public void ownerSetsTheJoinRule() throws Exception {
        signIn("alice");
        click(GroupsTestSupport.openSettings(DNA).findViewById(R.id.group_type));
        GroupTypeActivity rule = started(GroupTypeActivity.class);
        // The second join rule row, position 1, is stored as GroupType 1.
        chooseRule(rule.findViewById(R.id.group_type_container), 1, rule.getSupportFragmentManager());

        waitFor("the screen to close", rule::isFinishing);
        assertEquals("1", stored("GroupType"));
    }

    @Test
    public void ownerSetsTheTransferRule() throws Exception {
        signIn("alice");
        click(GroupsTestSupport.openSettings(DNA).findViewById(R.id.manage_type));
        ManagerTypeActivity rule = started(ManagerTypeActivity.class);
        // The third transfer rule row, position 2, is stored as ManageType 2.
        chooseRule(rule.findViewById(R.id.manager_type_container), 2, rule.getSupportFragmentManager());

        waitFor("the screen to close", rule::isFinishing);
        assertEquals("2", stored("ManageType"));
    }

    @Test
    public void ownerDissolvesTheGroup() throws Exception {
        signIn("alice");
        GroupInfoActivity settings = GroupsTestSupport.openSettings(DNA);
        click(settings.findViewById(R.id.drop_out_group));
        // Dissolving first asks in the disbandTip dialog, whose Dissolve button must be pressed
        // before the password dialog appears.
        GroupsTestSupport.press(settings.getSupportFragmentManager(), "disbandTip", "Dissolve");
        GroupsTestSupport.confirmPassword(settings.getSupportFragmentManager(), "dissolveGroup");

        waitFor("the screen to close", settings::isFinishing);
        // The group record stays on the server with status dissolved, so stored can still read it.
        assertEquals("dissolved", stored("Status"));
    }

    @Test
    public void memberQuitsTheGroup() throws Exception {
        // bob is a member, not the owner, so the same button quits and asks only for the password.
        String bob = signIn("bob");
        GroupInfoActivity settings = GroupsTestSupport.openSettings(DNA);
        click(settings.findViewById(R.id.drop_out_group));
        GroupsTestSupport.confirmPassword(settings.getSupportFragmentManager(), "dropOutGroup");

        waitFor("the screen to close", settings::isFinishing);
        // The quit is checked through the server's membership answer.
        assertFalse(Api.getService(GroupService.class).checkGroupMember(DNA, bob).blockingFirst().getData());
    }

    @Test
    public void checksAnEmptyNameAndTheOwnerCannotQuit() throws Exception {
        signIn("alice");
        GroupInfoActivity settings = GroupsTestSupport.openSettings(DNA);
        // The owner's leave button is the dissolve button.
        assertEquals("Dissolve", ((TextView) settings.findViewById(R.id.drop_out_group)).getText().toString());

        click(settings.findViewById(R.id.group_name));
        // Two spaces count as an empty name.
        GroupInfoEditActivity edit = edit("  ");
        assertEquals("Content is empty", ShadowToast.getTextOfLatestToast());
        // No password dialog was offered, so nothing was signed.
        assertNull(edit.getSupportFragmentManager().findFragmentByTag("dropOutGroup"));
        // The server still holds the original title.
        assertEquals("Open Source", stored("Title"));
    }
}
