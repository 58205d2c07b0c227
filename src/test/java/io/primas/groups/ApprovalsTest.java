/*
 * Each test starts its own server from a temporary folder with one change to the sample data. It
 * signs users in and makes the pending work directly through the API, then signs in as bob and
 * acts on it through the screens. In the first test, carol and then alice request to join, and bob
 * agrees to one request and refuses the other from the member approval list. In the second, alice
 * is made a member, submits Hello world, and bob lets it in from the group page. Results are
 * checked by polling the server through the same API services.
 */
package io.primas.groups;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.ApproveInfo;
import io.primas.api.module.LocalUser;
import io.primas.api.service.ArticleService;
import io.primas.api.service.GroupService;
import io.primas.server.ReplacementServer;
import io.primas.ui.detail.approve.article.ArticleApproveActivity;
import io.primas.ui.detail.approve.group.MemberApproveListActivity;
import io.primas.ui.detail.group.info.GroupDetailActivity;
import io.primas.ui.detail.group.manage.join.GroupTypeActivity;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static io.primas.TestScreens.startServer;
import static io.primas.TestScreens.ALICE;
import static io.primas.TestScreens.PHOTO_WALKS;
import static io.primas.TestScreens.HELLO_WORLD;
import static io.primas.TestScreens.signIn;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.waitFor;
import static io.primas.TestScreens.showsText;
import static io.primas.TestScreens.rowOf;
import static io.primas.TestScreens.viewWithText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The owner of the group that approves (bob's Photo Walks) answers the requests to join, from the
 * join rule screen, and lets in an article a member posted, from the group page's banner.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalsTest {
    private static final String DNA = PHOTO_WALKS;
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Set by each test, since each starts a server with different data; tearDown stops it.
     */
    private ReplacementServer server;

    @After
    public void tearDown() {
        // Each test starts its own server, so each one must be stopped here afterwards.
        server.stop();
    }

    /**
     * Polls until the adapter exists and has at least one row, because the requests load
     * asynchronously and reading rows earlier would find none.
     */
    private static RecyclerView loadedList(View screen) throws InterruptedException {
        RecyclerView list = screen.findViewById(R.id.refresh_list);
        waitFor("the requests", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void ownerAgreesToOneRequestAndRefusesAnother() throws Exception {
        // Writes PreAuthorized into the third entry of the users array before the server starts
        // with that data.
        server = startServer(folder,
                data -> data.getAsJsonArray("users").get(2).getAsJsonObject().addProperty("PreAuthorized", "20"));
        // carol requests before alice; the checks below expect alice at row 0 and the other
        // request at row 1.
        for (String name : new String[]{"carol", "alice"}) {
            String address = signIn(name);
            // Requests go through the API with each user's session key, not through screens;
            // blockingFirst waits for the answer.
            Api.getService(GroupService.class).joinGroup(DNA, address, LocalUser.get().getSessionkey(), "").blockingFirst();
        }
        signIn("bob");
        // The approval list is reached through the group settings, then the join rule screen, then
        // its member approval entry.
        click(GroupsTestSupport.openSettings(DNA).findViewById(R.id.group_type));
        GroupTypeActivity rule = started(GroupTypeActivity.class);
        click(rule.findViewById(R.id.group_member_approve));
        MemberApproveListActivity screen = started(MemberApproveListActivity.class);

        RecyclerView list = loadedList(screen.getWindow().getDecorView());
        assertTrue(showsText(GroupsTestSupport.row(list, 0), "alice"));
        // Before any action, the pending row still shows its agree button.
        assertTrue(rowOf(viewWithText(list, "alice")).findViewById(R.id.approve_agree).isShown());
        click(GroupsTestSupport.row(list, 0).findViewById(R.id.approve_agree));
        // Status is read back from the server; the test takes 2 as approved here and 3 as refused
        // below.
        waitFor("the first request approved", () -> status(0) == 2);
        // The row is found afresh by alice's name on each poll, not by its position.
        waitFor("the row agreed, without its buttons", () -> showsText(rowOf(viewWithText(list, "alice")), "Agreed")
                && !rowOf(viewWithText(list, "alice")).findViewById(R.id.approve_agree).isShown());
        click(GroupsTestSupport.row(list, 1).findViewById(R.id.approve_refuse));
        waitFor("the second request refused", () -> status(1) == 3);
        // The agreement made alice a member of the group.
        assertTrue(Api.getService(GroupService.class)
                .checkGroupMember(DNA, ALICE).blockingFirst().getData());
    }

    /**
     * Reads the join requests fresh from the server, page 0, and returns the status at the
     * position; the test assumes this order matches the list's rows.
     */
    private static int status(int position) {
        List<ApproveInfo> requests = Api.getService(GroupService.class).getGroupJoinRequests(DNA, 0).blockingFirst().getData();
        return requests.get(position).getStatus();
    }

    @Test
    public void ownerAgreesToASharedArticle() throws Exception {
        server = startServer(folder, data -> {
            // Makes alice the only member listed for the group at index 1 of the groups data,
            // before the server starts.
            JsonArray members = new JsonArray();
            members.add(ALICE);
            data.getAsJsonArray("groups").get(1).getAsJsonObject().add("Members", members);
        });
        String alice = signIn("alice");
        // alice submits Hello world to the group through the API, which leaves an article for bob
        // to approve.
        Api.getService(ArticleService.class).addArticleToGroups(HELLO_WORLD, DNA, alice, 0,
                LocalUser.get().getSessionkey(), "").blockingFirst();
        signIn("bob");
        GroupDetailActivity page = GroupsTestSupport.openGroup(DNA);
        // The banner is polled for because it appears only after the page has loaded.
        waitFor("the approve button", () -> page.findViewById(R.id.article_approve).getVisibility() == View.VISIBLE);
        click(page.findViewById(R.id.article_approve));
        ArticleApproveActivity screen = started(ArticleApproveActivity.class);

        RecyclerView list = loadedList(screen.getWindow().getDecorView());
        click(GroupsTestSupport.row(list, 0).findViewById(R.id.approve_agree));
        // The group lists two articles once Hello world is in, and Hello world is expected first.
        waitFor("the approved article", () -> GroupsTestSupport.groupArticles(DNA).size() == 2);
        assertEquals("Hello world", GroupsTestSupport.groupArticles(DNA).get(0).getTitle());
    }
}
