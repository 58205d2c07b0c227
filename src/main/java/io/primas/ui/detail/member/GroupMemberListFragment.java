package io.primas.ui.detail.member;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import io.primas.api.Api;
import io.primas.api.module.GroupMember;
import io.primas.api.response.GetGroupMemberListResponse;
import io.primas.api.service.GroupService;
import io.primas.event.GroupUpdateMemberEvent;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/******************************************************************
 * 群组成员列表: paged members of the group that GroupMemberListActivity holds; a tap opens the
 * member's profile.
 *******************************************************************/
public class GroupMemberListFragment extends RefreshListFragment<GroupMemberListAdapter.Item>
        implements GroupMemberListAdapter.OnGroupMemberClickListener {
    private Disposable requestDisposable;

    private GroupMemberListActivity activity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GroupMemberListActivity) activity;
    }

    @Override
    protected RefreshListAdapter<GroupMemberListAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        GroupMemberListAdapter adapter = new GroupMemberListAdapter(getContext());
        adapter.setOnGroupMemberClickListener(this);
        return adapter;
    }

    @Override
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        // Time in seconds and an offset of page * 20, as the other member lists send them.
        long timestamp = System.currentTimeMillis() / 1000;
        requestDisposable = Api.getService(GroupService.class)
                .getGroupMembers(activity.groupInfo.getDNA(), timestamp, page * 20)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(response -> {
                    if (response == null || response.getData() == null) {
                        onRefreshFailed(requestId);
                        return;
                    }
                    List<GroupMember> members = response.getData();
                    // A full page of 20 keeps paging open; a shorter one ends it.
                    onRefreshSuccess(requestId, toItems(members), members.size(), members.size() >= 20 ? Integer.MAX_VALUE : members.size());
                }, throwable -> onRefreshFailed(requestId));
    }

    @Override
    protected void requestLoadMorePage(int requestId, int page, int pageSize) {
        long timestamp = System.currentTimeMillis() / 1000;
        requestDisposable = Api.getService(GroupService.class)
                .getGroupMembers(activity.groupInfo.getDNA(), timestamp, page * 20)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(response -> {
                    if (response == null || response.getData() == null) {
                        onLoadMoreFailed(requestId);
                        return;
                    }
                    List<GroupMember> members = response.getData();
                    onLoadMoreSuccess(requestId, toItems(members), page, members.size(), members.size() >= 20 ? Integer.MAX_VALUE : members.size());
                }, throwable -> onLoadMoreFailed(requestId));
    }

    @Override
    protected void cancelRequest(int requestId) {
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

    private ArrayList<GroupMemberListAdapter.Item> toItems(List<GroupMember> members) {
        ArrayList<GroupMemberListAdapter.Item> items = new ArrayList<>();
        for (GroupMember member : members) {
            items.add(new GroupMemberListAdapter.MemberItem(member));
        }
        return items;
    }

    @Override
    public void onMemberClick(GroupMember groupMember) {
        ARouterUtil.go("/app/user/detail", "address", groupMember.getAddress());
    }

    /**
     * Members removed on the manage screen disappear from this list too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupUpdateMemberEvent event) {
        refresh();
    }
}
