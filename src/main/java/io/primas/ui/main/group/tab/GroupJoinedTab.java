/*
 * Lists the groups the signed-in wallet address belongs to, page by page, inside the home screen's
 * second tab. requestGroups builds each page request from the EthDroid address, the current time
 * in seconds and a computed offset. convertGroups wraps results as JoinedGroupItem, and a tap
 * opens the group detail and records an analytics event.
 */
package io.primas.ui.main.group.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import io.primas.api.Api;
import io.primas.api.module.Group;
import io.primas.api.response.GetGroupsResponse;
import io.primas.api.service.GroupService;
import io.primas.ethdroid.EthDroid;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.BaseActivity;
import io.primas.ui.main.group.base.BaseGroupFragment;
import io.primas.ui.main.group.base.GroupTabAdapter;
import io.primas.widget.refresh.RefreshListAdapter;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class GroupJoinedTab extends BaseGroupFragment<GroupTabAdapter.Item> {

    private Context context;

    public static GroupJoinedTab newInstance() {
        GroupJoinedTab tab = new GroupJoinedTab();
        tab.setArguments(new Bundle());
        return tab;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
        context = getContext();
    }

    @Override
    protected boolean isPaginated() {
        // Unlike the discover tab, this list loads further pages, each one mapped to an offset in
        // requestGroups.
        return true;
    }

    @Override
    protected RefreshListAdapter<GroupTabAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        GroupTabAdapter adapter = new GroupTabAdapter(context);
        adapter.setOnGroupClickListener(this);
        return adapter;
    }

    @Override
    protected Observable<GetGroupsResponse> requestGroups(int page) {
        // The address from the EthDroid instance both selects the user's groups and is sent as the
        // sign parameter.
        String sign = EthDroid.getInstance().getAddress();
        // timestamp in seconds; offset advances by 20 items per page
        long timestamp = System.currentTimeMillis() / 1000;
        // For example, page 0 asks from offset 0 and page 3 from offset 60.
        return Api.getService(GroupService.class).getGroupsByAddress(sign, timestamp, 20 * page);
    }

    @Override
    protected ArrayList<GroupTabAdapter.Item> convertGroups(List<Group> groups) {
        if (groups == null) {
            return null;
        }

        ArrayList<GroupTabAdapter.Item> items = new ArrayList<>();
        for (Group group : groups) {
            // Joined groups use JoinedGroupItem, while the discover and recommended lists use
            // GroupItem.
            items.add(new GroupTabAdapter.JoinedGroupItem(group));
        }

        return items;
    }

    @Override
    public void onGroupClick(Group group) {
        // The cast below requires the hosting activity to be a BaseActivity, otherwise the tap
        // throws after routing has already started.
        ARouterUtil.go("/app/group/detail", new String[]{"group_dna", group.getDNA()});
        ((BaseActivity)getActivity()).trackEvent("homepage_click_group", new String[] {"groupTittle", group.getTitle()});
    }
}
