/*
 * Drives the group detail screen in Robolectric against a replacement server that each test starts
 * from sample data, sometimes edited first. Each test signs in as one sample user, opens a group
 * and acts through its views and dialogs. It then checks the screen, or the server's state through
 * the app's own API services. joinPaying holds the shared join flow: tap join, wait for the cost
 * dialog, type the wallet password and commit.
 */
package io.primas.groups;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.service.ArticleService;
import io.primas.api.service.GroupService;
import io.primas.server.ReplacementServer;
import io.primas.ui.authorization.into.AuthorizationIntoActivity;
import io.primas.ui.detail.article.ArticleDetailActivity;
import io.primas.ui.main.home.base.ArticleListAdapter;
import io.primas.ui.detail.group.info.GroupDetailActivity;
import io.primas.ui.main.mine.content.MineContentActivity;
import io.primas.widget.refresh.RefreshListFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static io.primas.TestScreens.pickImage;
import static io.primas.TestScreens.startServer;
import static io.primas.TestScreens.ALICE;
import static io.primas.TestScreens.HELLO_WORLD;
import static io.primas.TestScreens.PHOTO_WALKS;
import static io.primas.TestScreens.PASSWORD;
import static io.primas.TestScreens.OPEN_SOURCE;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.showsText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group page: its articles, joining (paid from pre-authorization, short of it, or asking a
 * group that approves), and its owner's jobs: post an article, share, background, pin and remove.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupPageTest {
    /**
     * Holds the files the server is started from, fresh for each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Each test assigns this before anything else, so tearDown can stop it.
     */
    private ReplacementServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** The sample data with carol holding enough pre-authorized PST for the join price. */
    private void serveWithCarolAuthorized() throws Exception {
        // Edits the sample data before serving: the third user entry gets a PreAuthorized value of
        // 20, above the 0.5 PST cost that the short-balance test shows.
        server = startServer(folder,
                data -> data.getAsJsonArray("users").get(2).getAsJsonObject().addProperty("PreAuthorized", "20"));
    }

    /** Taps join on the page, then signs the cost shown with the wallet password. */
    private static void joinPaying(GroupDetailActivity page) throws Exception {
        View join = page.findViewById(R.id.join_group);
        // waitFor polls until the condition holds, so the click only happens once the button is
        // shown.
        waitFor("the join button", () -> join.getVisibility() == View.VISIBLE);
        click(join);
        waitFor("the cost dialog", () -> page.getSupportFragmentManager().findFragmentByTag("costPst") != null);
        DialogFragment cost = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("costPst");
        ((EditText) cost.getDialog().findViewById(R.id.dialog_edit_password)).setText(PASSWORD);
        click(cost.getDialog().findViewById(R.id.dialog_commit));
    }

    @Test
    public void showsTheArticlesAndJoinsTheFreeGroup() throws Exception {
        serveWithCarolAuthorized();
        String address = signIn("carol");
        GroupDetailActivity screen = GroupsTestSupport.openGroup(OPEN_SOURCE);
        RecyclerView list = screen.findViewById(R.id.refresh_list);
        // The adapter is awaited along with a first item, because the list fills after the screen
        // starts.
        waitFor("the articles", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        ArticleListAdapter.ArticleSupportItem first = (ArticleListAdapter.ArticleSupportItem) ((ArticleListAdapter) list.getAdapter()).getItem(0);
        assertEquals("Hello world", first.support.getSupportArticle().getTitle());
        assertEquals("Open Source", ((TextView) screen.findViewById(R.id.group_title)).getText().toString());

        joinPaying(screen);
        // The button hiding is the screen's sign of success; the server's membership check then
        // confirms carol was added.
        waitFor("the join button gone", () -> screen.findViewById(R.id.join_group).getVisibility() == View.GONE);
        assertTrue(Api.getService(GroupService.class)
                .checkGroupMember(OPEN_SOURCE, address).blockingFirst().getData());
    }

    @Test
    public void asksToJoinTheGroupThatApproves() throws Exception {
        serveWithCarolAuthorized();
        String address = signIn("carol");
        GroupDetailActivity page = GroupsTestSupport.openGroup(PHOTO_WALKS);
        joinPaying(page);

        TextView join = page.findViewById(R.id.join_group);
        // In a group that approves, paying only files a request: the button stays visible but
        // reads Applying and is disabled.
        waitFor("the application", () -> "Applying".equals(join.getText().toString()) && join.getVisibility() == View.VISIBLE);
        assertFalse(join.isEnabled());
        // The request reaches the server, and the first one on page 0 carries carol's address.
        assertEquals(address, Api.getService(GroupService.class).getGroupJoinRequests(PHOTO_WALKS, 0)
                .blockingFirst().getData().get(0).getMemberAddress());
    }

    @Test
    public void tooLittleBalanceOffersPreAuthorization() throws Exception {
        // Unedited data leaves carol without pre-authorization, so tapping join leads to the
        // enoughPST dialog instead of the cost dialog.
        server = startServer(folder, data -> { });
        signIn("carol");
        GroupDetailActivity page = GroupsTestSupport.openGroup(OPEN_SOURCE);
        click(page.findViewById(R.id.join_group));

        waitFor("the not-enough-PST dialog", () -> page.getSupportFragmentManager().findFragmentByTag("enoughPST") != null);
        Dialog dialog = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag("enoughPST")).getDialog();
        assertEquals("This costs 0.5 PST", ((TextView) dialog.findViewById(R.id.dialog_cost_content)).getText().toString());
        click(dialog.findViewById(R.id.dialog_commit));
        // Committing that dialog sends the user to the pre-authorization screen.
        started(AuthorizationIntoActivity.class);
    }

    @Test
    public void ownerPostsAnArticleIntoTheGroup() throws Exception {
        // Adds an article by alice that is in no group, so it can be posted into one.
        server = startServer(folder, data -> {
            JsonObject article = new JsonObject();
            article.addProperty("UserAddress", ALICE);
            article.addProperty("Title", "Second thoughts");
            article.addProperty("Content", "<p>More notes.</p>");
            data.getAsJsonArray("articles").add(article);
        });
        signIn("alice");
        GroupDetailActivity page = GroupsTestSupport.openGroup(OPEN_SOURCE);
        waitFor("the post button", () -> page.findViewById(R.id.post_group).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.post_group));

        MineContentActivity mine = started(MineContentActivity.class);
        RecyclerView list = mine.findViewById(R.id.refresh_list);
        // More than one item means the added article has loaded alongside the sample one.
        waitFor("the articles", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        View row = GroupsTestSupport.row(list, 0);
        // The added article is expected as the first row.
        assertTrue(showsText(row, "Second thoughts"));
        click(row);
        ArticleDetailActivity detail = started(ArticleDetailActivity.class);
        click(detail.findViewById(R.id.post_group));

        // The detail screen closes once posting is done, and the group's first article is then the
        // posted one.
        waitFor("the screen to close", detail::isFinishing);
        assertEquals("Second thoughts", GroupsTestSupport.groupArticles(OPEN_SOURCE).get(0).getTitle());
    }

    @Test
    public void sharesTheGroupLink() throws Exception {
        server = startServer(folder, data -> { });
        String address = signIn("bob");
        GroupDetailActivity page = GroupsTestSupport.openGroup(OPEN_SOURCE);
        click(page.findViewById(R.id.group_share));
        // The share sheet is a popup window, read as the latest one the application showed.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // a group has no collect or report entry
        assertFalse(sheet.getContentView().findViewById(R.id.btn_share_report).isShown());
        click(sheet.getContentView().findViewById(R.id.btn_share_copy));

        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The link joins the server's base address, the group id and the sharer's address as a
        // query value.
        assertEquals("http://127.0.0.1:8787/group/" + OPEN_SOURCE + "?sharer=" + address, link);
    }

    @Test
    public void ownerChangesTheBackground() throws Exception {
        server = startServer(folder, data -> { });
        signIn("alice");
        GroupDetailActivity page = GroupsTestSupport.openGroup(OPEN_SOURCE);
        pickImage(page, page.findViewById(R.id.edit_background));

        // Only the server is checked: the upload is done once the group's FilePath is no longer
        // empty.
        waitFor("the avatar on the server", () -> !server.group(OPEN_SOURCE).get("FilePath").getAsString().isEmpty());
    }

    @Test
    public void ownerPinsAndRemovesAnArticle() throws Exception {
        server = startServer(folder, data -> { });
        signIn("alice");
        GroupDetailActivity page = GroupsTestSupport.openGroup(OPEN_SOURCE);
        RecyclerView list = page.findViewById(R.id.refresh_list);
        waitFor("the articles", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        click(GroupsTestSupport.row(list, 0).findViewById(R.id.group_article_manager));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.top_this_article));
        // Pinning shows on the server as a sequence of 1 on the group's first article.
        waitFor("the article pinned", () -> GroupsTestSupport.groupArticles(OPEN_SOURCE).get(0).getSequence() == 1);

        click(GroupsTestSupport.row(list, 0).findViewById(R.id.group_article_manager));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.delete_this_article));
        // The remove confirmation and password dialogs live in the child fragment manager of the
        // list fragment in the container, not in the activity's own manager.
        FragmentManager fragments = page.getSupportFragmentManager().findFragmentById(R.id.container).getChildFragmentManager();
        GroupsTestSupport.press(fragments, "confirmDialog", "Remove");
        GroupsTestSupport.confirmPassword(fragments, "article");
        // The sample group holds just this one article, so removing it empties the list.
        waitFor("the article removed", () -> GroupsTestSupport.groupArticles(OPEN_SOURCE).isEmpty());
    }

    @Test
    public void aReloadAfterTheLastArticleLeftShowsNone() throws Exception {
        server = startServer(folder, data -> { });
        signIn("alice");
        GroupDetailActivity page = GroupsTestSupport.openGroup(OPEN_SOURCE);
        RecyclerView list = page.findViewById(R.id.refresh_list);
        waitFor("the article", () -> showsText(list, "Hello world"));

        // taken out of the group elsewhere, then the page reloads
        Api.getService(ArticleService.class).deleteGroupArticle(OPEN_SOURCE, "signed", HELLO_WORLD, "",
                LocalUser.get().getSessionkey(), ALICE).blockingFirst();
        ((RefreshListFragment) page.getSupportFragmentManager().findFragmentById(R.id.container)).refresh();
        // The article was deleted through the API without the screen knowing, so after the refresh
        // the list must drop the stale row even though the reload returns no articles.
        waitFor("the article gone", () -> !showsText(list, "Hello world"));
    }
}
