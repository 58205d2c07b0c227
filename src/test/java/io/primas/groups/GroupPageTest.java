package io.primas.groups;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.service.GroupService;
import io.primas.server.ReplacementServer;
import io.primas.ui.main.home.base.ArticleListAdapter;
import io.primas.ui.detail.group.info.GroupDetailActivity;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The group page lists the group's articles, and a user who is not a member joins the free group
 * by confirming the cost with the wallet password.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupPageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ReplacementServer server;

    @Before
    public void setUp() throws Exception {
        // The sample data with carol holding enough pre-authorized PST for the join price.
        JsonObject data;
        try (Reader in = new FileReader("stubs/server/sample-data.json")) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        data.getAsJsonArray("users").get(2).getAsJsonObject().addProperty("PreAuthorized", "20");
        File file = folder.newFile("data.json");
        try (Writer out = new FileWriter(file)) {
            out.write(data.toString());
        }
        server = ReplacementServer.start(ReplacementServer.DEFAULT_PORT, file);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheArticlesAndJoinsTheFreeGroup() throws Exception {
        String address = GroupsTestSupport.signIn("carol");
        GroupDetailActivity screen = GroupsTestSupport.open(
                ARouter.getInstance().build("/app/group/detail").withString("group_dna", GroupsTestSupport.OPEN_SOURCE),
                GroupDetailActivity.class);
        RecyclerView list = screen.findViewById(R.id.refresh_list);
        GroupsTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        ArticleListAdapter.ArticleSupportItem first = (ArticleListAdapter.ArticleSupportItem) ((ArticleListAdapter) list.getAdapter()).getItem(0);
        assertEquals("Hello Primas", first.support.getSupportArticle().getTitle());
        assertEquals("Open Source", ((TextView) screen.findViewById(R.id.group_title)).getText().toString());

        View join = screen.findViewById(R.id.join_group);
        GroupsTestSupport.waitFor(() -> join.getVisibility() == View.VISIBLE);
        GroupsTestSupport.click(join);
        GroupsTestSupport.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("costPst") != null);
        DialogFragment cost = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("costPst");
        ((EditText) cost.getDialog().findViewById(R.id.dialog_edit_password)).setText(GroupsTestSupport.PASSWORD);
        GroupsTestSupport.click(cost.getDialog().findViewById(R.id.dialog_commit));

        GroupsTestSupport.waitFor(() -> join.getVisibility() == View.GONE);
        assertTrue(Api.getService(GroupService.class)
                .checkGroupMember(GroupsTestSupport.OPEN_SOURCE, address).blockingFirst().getData());
    }
}
