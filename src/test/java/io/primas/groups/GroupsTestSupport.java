package io.primas.groups;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.GroupArticle;
import io.primas.api.service.GroupService;
import io.primas.ui.detail.group.info.GroupDetailActivity;
import io.primas.ui.detail.group.info.GroupInfoActivity;

import java.util.List;

import static io.primas.TestScreens.PASSWORD;
import static io.primas.TestScreens.click;
import static io.primas.TestScreens.confirmDialog;
import static io.primas.TestScreens.open;
import static io.primas.TestScreens.started;
import static io.primas.TestScreens.viewWithText;
import static io.primas.TestScreens.waitFor;

/**
 * What only the group jobs' tests need besides io.primas.TestScreens: the group page and its
 * settings, dialogs and rows.
 */
final class GroupsTestSupport {
    /**
     * Holds static helpers only and is never instantiated.
     */
    private GroupsTestSupport() {
    }

    /** Opens the group page through its route and waits until the group is shown. */
    static GroupDetailActivity openGroup(String dna) throws InterruptedException {
        GroupDetailActivity page = open(ARouter.getInstance().build("/app/group/detail").withString("group_dna", dna),
                GroupDetailActivity.class);
        TextView title = page.findViewById(R.id.group_title);
        // The title is empty until the group has loaded. Returning earlier would let callers tap
        // views that show no group yet.
        waitFor("the group's title", () -> title.getText().length() > 0);
        return page;
    }

    /** Opens the group page, then its settings through the page's more button. */
    static GroupInfoActivity openSettings(String dna) throws InterruptedException {
        // Settings are reached by tapping the more button, as a user would. started then takes the
        // activity that tap launched.
        click(openGroup(dna).findViewById(R.id.group_more));
        return started(GroupInfoActivity.class);
    }

    /** Waits for the password dialog under the tag, types the wallet password and confirms. */
    static void confirmPassword(FragmentManager fragments, String tag) throws InterruptedException {
        confirmDialog(fragments, tag, R.id.password_edit, PASSWORD);
    }

    /** The articles the server lists in the group, pinned first. */
    static List<GroupArticle> groupArticles(String dna) {
        // blockingFirst waits on the calling thread for the server's first response. The empty
        // string and the zeros are passed as they stand.
        return Api.getService(GroupService.class).getGroupMainArticles(dna, "", 0, 0).blockingFirst().getData();
    }

    /** The row the list's own adapter makes and binds for the position (its click listeners set). */
    static View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is made for the row's own view type, so lists that mix row kinds bind each
        // position with its own layout. The row is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Taps the button reading the text in the dialog shown under the tag. */
    static void press(FragmentManager fragments, String tag, String text) throws InterruptedException {
        // The dialog is shown asynchronously, so its tag may not be registered yet when this is
        // called. The cast fails if the tag names a fragment that is not a DialogFragment.
        waitFor("the dialog " + tag, () -> fragments.findFragmentByTag(tag) != null);
        click(viewWithText(((DialogFragment) fragments.findFragmentByTag(tag)).getDialog().getWindow().getDecorView(), text));
    }
}
