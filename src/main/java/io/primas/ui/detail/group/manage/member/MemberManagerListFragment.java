/*
 * Loads a group's members page by page for the removal screen and turns them into selectable rows.
 * Both refresh and load-more call getGroupMembers with the group's DNA, the current time in Unix
 * seconds, and an offset of page * 20. Each reply is filtered to the members the current user may
 * remove. removeSelectedMembers sends the selected addresses as one comma-separated string. On
 * success it posts GroupUpdateMemberEvent and drops the removed rows locally. The @Subscribe
 * handler reloads the list whenever that event arrives.
 */
package io.primas.ui.detail.group.manage.member;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.google.common.base.Joiner;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.GroupMember;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetGroupMemberListResponse;
import io.primas.api.response.Resp;
import io.primas.api.service.GroupService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.GroupUpdateMemberEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MemberManagerListFragment extends RefreshListFragment<MemberMangerListAdapter.Item> {
    /**
     * Only the latest request is kept, and each new request overwrites it. cancelRequest therefore
     * disposes the most recent call whatever requestId it is given.
     */
    private Disposable requestDisposable;

    private MemberManagerActivity activity;
    private MemberMangerListAdapter adapter;
    private String currentUserAddress;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment can only be attached to MemberManagerActivity. The wallet
        // address is captured once here and used for every later filter.
        this.activity = (MemberManagerActivity) activity;
        currentUserAddress = EthDroid.getInstance().getAddress();
    }

    @Override
    protected RefreshListAdapter<MemberMangerListAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        adapter = new MemberMangerListAdapter(getContext());
        return adapter;
    }

    @Override
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        // The server receives seconds, not milliseconds: currentTimeMillis() of 1700000000123
        // becomes 1700000000.
        long timestamp = (System.currentTimeMillis() / 1000);
        // The offset is page * 20 and the pageSize argument is ignored, so page size is fixed at 20:
        // page 2 starts at row 40.
        requestDisposable = Api.getService(GroupService.class)
                .getGroupMembers(activity.groupInfo.getDNA(), timestamp, page * 20)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(response -> handleFirstPage(requestId, response), throwable -> handleFirstPageError(requestId, throwable));
    }

    private void handleFirstPage(int requestId, GetGroupMemberListResponse response) throws Exception {
        // A missing body or a null data list is reported as a failed refresh.
        if (response == null || response.getData() == null) {
            onRefreshFailed(requestId);
            return;
        }
        List<GroupMember> members = response.getData();
        // The reloaded rows are new items, so the selection of the old ones is dropped with them.
        adapter.selectedItems.clear();
        // The raw member count decides whether more pages exist, not the filtered count. A full
        // page of 20 passes Integer.MAX_VALUE so load-more stays available, even if filtering
        // drops the owner and leaves 19 rows. A page of 7 passes 7, which ends paging.
        MemberManagerListFragment.this.onRefreshSuccess(requestId, filterMembers(members), members.size(), members.size() >= 20 ? Integer.MAX_VALUE : members.size());
    }

    private void handleFirstPageError(int requestId, Throwable throwable) throws Exception {
        onRefreshFailed(requestId);
    }

    @Override
    protected void requestLoadMorePage(int requestId, int page, int pageSize) {
        long timestamp = (System.currentTimeMillis() / 1000);
        // Load-more uses the same fixed page size of 20: page 3 asks for rows starting at offset
        // 60.
        requestDisposable = Api.getService(GroupService.class)
                .getGroupMembers(activity.groupInfo.getDNA(), timestamp, page * 20)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(response -> handleMorePage(requestId, page, response), throwable -> handleMorePageError(requestId, throwable));
    }

    private void handleMorePage(int requestId, int page, GetGroupMemberListResponse response) throws Exception {
        // A missing body or data list fails only this load-more, and rows already shown are kept.
        if (response == null || response.getData() == null) {
            onLoadMoreFailed(requestId);
            return;
        }
        List<GroupMember> members = response.getData();
        // The same full-page rule as refresh applies: 20 raw members keeps paging open, and fewer
        // sets the end.
        MemberManagerListFragment.this.onLoadMoreSuccess(requestId, filterMembers(members), page, members.size(), members.size() >= 20 ? Integer.MAX_VALUE : members.size());
    }

    private void handleMorePageError(int requestId, Throwable throwable) throws Exception {
        onLoadMoreFailed(requestId);
    }

    @Override
    protected void cancelRequest(int requestId) {
        // Disposing stops the subscriber, so a late reply from an abandoned request does not reach
        // the handlers.
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
        }
    }

    private ArrayList<MemberMangerListAdapter.Item> filterMembers(List<GroupMember> members) {
        // A null input gives a null list. The response handlers check data first, so they always
        // pass a non-null list.
        if (members == null)
            return null;

        ArrayList<MemberMangerListAdapter.Item> memberItems = new ArrayList<>();
        for (GroupMember m : members) {
            // The owner sees every member except the owner. A manager sees only members who are
            // neither the owner nor a manager. Anyone else gets an empty list. For example, with
            // owner O, manager M and member X, the owner sees M and X, and the manager sees only
            // X.
            if (activity.groupInfo.isGroupOwner(currentUserAddress)) {
                if (!m.isOwner())
                    memberItems.add(new MemberMangerListAdapter.MemberItem(m));
            } else if (activity.groupInfo.isGroupManager(currentUserAddress)) {
                if (!m.isOwner() && !m.getIsManager())
                    memberItems.add(new MemberMangerListAdapter.MemberItem(m));
            }
        }
        return memberItems;
    }

    @SuppressLint("CheckResult")
    public void removeSelectedMembers() {
        // With nothing selected, the user gets a prompt toast and no request is sent.
        if (adapter.selectedItems.size() == 0) {
            ToastUtil.showShortToast(getString(R.string.common_remove_member));
            return;
        }

        List<String> addressList = new ArrayList<>();
        for (MemberMangerListAdapter.MemberItem item : adapter.selectedItems) {
            addressList.add(item.member.getAddress());
        }

        // Selected addresses are joined in selection order, so two picks produce "0xa,0xb".
        String address = Joiner.on(",").join(addressList);
        Api.getService(GroupService.class)
                .removeGroupOwnerMember(activity.groupInfo.getDNA(), address, LocalUser.get().getSessionkey(), "")
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<Resp>(getContext()) {
                    @Override
                    public void onData(Resp response) {
                        // A reply that arrives but reports failure shows the server's message and
                        // keeps the selection, so the user can retry.
                        if (response.isSuccess()) {
                            EventBus.getDefault().post(new GroupUpdateMemberEvent());
                            ToastUtil.showShortToast(getString(R.string.common_remove_success));
                            // The selected rows are removed from the adapter at once, without
                            // waiting for the event-driven refresh.
                            adapter.clearSelection();
                        } else {
                            ToastUtil.showShortToast(response.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtil.showShortToast(throwable.getMessage());
                        LogManager.logException(throwable);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GroupUpdateMemberEvent event) {
        // Each GroupUpdateMemberEvent reloads from the first page. Refresh also clears the
        // adapter's selection when the new data arrives.
        refresh();
    }
}
