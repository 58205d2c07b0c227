/*
 * Lists the groups held by GroupListActivity in a refresh list with a single page. Each refresh
 * reads activity.groups, wraps every Group in a GroupTabAdapter.GroupItem and reports success, or
 * reports failure when the activity or its groups are missing. Load more and cancel do nothing,
 * because the whole list arrives at once. Tapping a group routes to its detail screen, and an
 * EditGroupBackgroundEvent triggers a new refresh.
 */
package io.primas.ui.detail.group.list;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import io.primas.api.module.Group;
import io.primas.event.EditGroupBackgroundEvent;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.main.group.base.GroupTabAdapter;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupListFragment extends RefreshListFragment<GroupTabAdapter.Item> implements
        GroupTabAdapter.OnGroupClickListener {

    /**
     * Set in onAttach; every refresh reads the routed groups through it.
     */
    private GroupListActivity activity;

    @Override
    protected RefreshListAdapter<GroupTabAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        GroupTabAdapter adapter = new GroupTabAdapter(getContext());
        adapter.setOnGroupClickListener(this);
        return adapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // all groups are shown on a single page
        setInitialPageSize(Integer.MAX_VALUE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to any other activity throws ClassCastException.
        this.activity = (GroupListActivity) activity;
    }

    @Override
    protected void requestLoadMorePage(int requestId, int page, int pageSize) {

    }

    @Override
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        if (activity != null && activity.groups != null) {
            List<Group> groupList = activity.groups;
            // Answered synchronously from memory, with the full list size as the last argument.
            onRefreshSuccess(requestId, toItems(groupList), page, groupList.size());
        } else {
            onRefreshFailed(requestId);
        }
    }

    protected ArrayList<GroupTabAdapter.Item> toItems(List<Group> groups) {
        // Null passes through as null; an empty list gives an empty result.
        if (groups == null) return null;
        ArrayList<GroupTabAdapter.Item> result = new ArrayList<>();
        for (Group group : groups) {
            result.add(new GroupTabAdapter.GroupItem(group));
        }
        return result;
    }

    @Override
    public void onGroupClick(Group group) {
        // The detail route gets the group's DNA under the key group_dna.
        ARouterUtil.go("/app/group/detail", new String[]{"group_dna", group.getDNA()});
    }

    @Override
    protected void cancelRequest(int requestId) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditGroupBackgroundEvent editGroupBackgroundEvent) {
        // A refresh re-reads activity.groups, so the shown items change only if that list itself
        // was changed.
        refresh();
    }
}
