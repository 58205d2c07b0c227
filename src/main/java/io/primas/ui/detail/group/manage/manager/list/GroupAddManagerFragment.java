/*
 * Lists a group's members page by page and lets the user grant or revoke manager status for them.
 * Paging runs through the RefreshListFragment base: requestRefreshPage and requestLoadMorePage
 * fetch members for the hosting activity's groupDna, then report back through the success or
 * failure callbacks. Row taps from the adapter send an admin update with ManagerStatus.YES, and
 * confirmed remove taps send ManagerStatus.NO. On success the tapped row's member is updated in
 * place and a GroupUpdateManagerEvent is posted on the default EventBus. The fragment must be
 * attached to a GroupAddManagerActivity.
 */
package io.primas.ui.detail.group.manage.manager.list;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.GroupMember;
import io.primas.api.module.LocalUser;
import io.primas.api.module.ManagerStatus;
import io.primas.api.request.EditGroupManagerRequest;
import io.primas.api.response.GetGroupMemberListResponse;
import io.primas.api.response.Resp;
import io.primas.api.service.GroupService;
import io.primas.event.GroupUpdateManagerEvent;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.ui.dialog.GroupCancelManagerDialog;
import io.primas.ui.dialog.GroupManagerMaxDialog;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GroupAddManagerFragment extends RefreshListFragment<GroupAddManagerAdapter.Item>
        implements GroupAddManagerAdapter.OnGroupMemberClickListener {
    /**
     * Set in onAttach; every member and admin request reads its groupDna.
     */
    private GroupAddManagerActivity activity;
    /**
     * Holds only the most recent page request, which refresh and load-more share, so starting a
     * new request replaces the reference to any earlier one.
     */
    private Disposable disposable;

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Attaching to any other activity makes this cast throw.
        this.activity = (GroupAddManagerActivity) context;
    }

    @Override
    protected RefreshListAdapter<GroupAddManagerAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        GroupAddManagerAdapter groupAddManagerAdapter = new GroupAddManagerAdapter(getContext());
        groupAddManagerAdapter.setListener(this);
        return groupAddManagerAdapter;
    }

    @Override
    protected void requestRefreshPage(final int requestId, int page, int pageSize) {
        // The current time in whole seconds, sent with the member request.
        final long curTime = System.currentTimeMillis() / 1000;
        // pageSize is not used: the third argument is always page times 20, so page 3 sends 60.
        disposable = Api.getService(GroupService.class).getGroupMembers(activity.groupDna, curTime, page * 20)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(listResponse -> onFirstPageLoaded(requestId, listResponse),
                        e -> onFirstPageError(requestId, e));
    }

    private void onFirstPageLoaded(int requestId, GetGroupMemberListResponse listResponse) throws Exception {
        // A null response or null data counts as a failed refresh.
        if (listResponse == null || listResponse.getData() == null) {
            onRefreshFailed(requestId);
            return;
        }

        List<GroupMember> members = listResponse.getData();
        // A page shorter than 20 passes its own size as the last argument, so 12 members pass 12;
        // a page of 20 or more passes Integer.MAX_VALUE.
        onRefreshSuccess(requestId, toItems(members), members.size(), members.size() < 20 ? members.size() : Integer.MAX_VALUE);
    }

    private void onFirstPageError(int requestId, Throwable throwable) throws Exception {
        onRefreshFailed(requestId);
    }

    @Override
    protected void requestLoadMorePage(final int requestId, final int page, int pageSize) {
        final long curTime = System.currentTimeMillis() / 1000;
        disposable = Api.getService(GroupService.class).getGroupMembers(activity.groupDna, curTime, page * 20)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(listResponse -> onMorePageLoaded(requestId, page, listResponse),
                        e -> onMorePageError(requestId, e));
    }

    private void onMorePageLoaded(int requestId, int page, GetGroupMemberListResponse listResponse) throws Exception {
        if (listResponse == null || listResponse.getData() == null) {
            onLoadMoreFailed(requestId);
            return;
        }

        List<GroupMember> members = listResponse.getData();
        // Same rule as the first page, but a short page passes the page number as the last
        // argument, so 5 members on page 3 pass 3; a full page passes Integer.MAX_VALUE.
        onLoadMoreSuccess(requestId, toItems(members), page, members.size(), members.size() < 20 ? page : Integer.MAX_VALUE);
    }

    private void onMorePageError(int requestId, Throwable throwable) throws Exception {
        onLoadMoreFailed(requestId);
    }

    @Override
    protected void cancelRequest(int requestId) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Wraps each member in a MemberItem in list order; a null list gives null and an empty list
     * gives an empty list.
     */
    private ArrayList<GroupAddManagerAdapter.Item> toItems(List<GroupMember> members) {
        if (members == null) {
            return null;
        }

        ArrayList<GroupAddManagerAdapter.Item> items = new ArrayList<>();
        for (GroupMember member : members) {
            items.add(new GroupAddManagerAdapter.MemberItem(member));
        }

        return items;
    }

    @Override
    public void onMemberClick(GroupMember member, int position) {
        // A tap on the owner only shows a message. Any other member is sent as a manager grant
        // with ManagerStatus.YES and the local user's session key.
        if (!member.isOwner()) {
            Api.getService(GroupService.class).updateGroupAdmins(this.activity.groupDna, EditGroupManagerRequest.create(this.activity.groupDna, member.getAddress(), LocalUser.get().getSessionkey(), ManagerStatus.YES))
                    .compose(RxSchedulersHelper.applyIoSchedulers())
                    .compose(bindToLifecycle())
                    .subscribe(new LoadingSubscriber<Resp>(getContext()) {
                        @Override
                        public void onData(Resp data) {
                            if (data.isSuccess()) {
                                // The row at the position captured when it was bound is updated in
                                // place; if that item is not a MemberItem, it is returned
                                // unchanged.
                                refreshItem(new RefreshListFragment.ItemRefresher<GroupAddManagerAdapter.Item>() {
                                    @Override
                                    public int getPosition() {
                                        return position;
                                    }

                                    @Override
                                    public GroupAddManagerAdapter.Item update(GroupAddManagerAdapter.Item item) {
                                        if (item instanceof GroupAddManagerAdapter.MemberItem) {
                                            ((GroupAddManagerAdapter.MemberItem) item).member.setManager();
                                        }
                                        return item;
                                    }
                                });
                                // The event is posted only when the server reports success.
                                EventBus.getDefault().post(new GroupUpdateManagerEvent());
                            } else if ("can`t assign too many administrator".equalsIgnoreCase(data.getMessage())) {
                                GroupManagerMaxDialog.newInstance().show(getChildFragmentManager(), "max");
                            } else {
                                LogManager.reportError(data.getMessage());
                                ToastUtil.showShortToast(data.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            LogManager.logException(e);
                            ToastUtil.showShortToast(e.getMessage());
                        }
                    });
        } else {
            ToastUtil.showShortToastRes(R.string.add_admin_owner_self);
        }
    }

    @Override
    public void onMemberRemove(GroupMember member, int position) {
        GroupCancelManagerDialog newInstance = GroupCancelManagerDialog.newInstance(member.getName());
        newInstance.setOnButtonClickListener(() -> cancelMemberManager(member, position));
        newInstance.show(getChildFragmentManager(), "cancel");
    }

    private void cancelMemberManager(GroupMember member, int position) {
        cancelManager(member.getAddress(), position);
    }

    private void cancelManager(String address, int position) {
        // Mirrors the grant in onMemberClick but sends ManagerStatus.NO, with no owner check and
        // no special message handling; on success the row's member has its manager status
        // cancelled.
        Api.getService(GroupService.class).updateGroupAdmins(this.activity.groupDna, EditGroupManagerRequest.create(this.activity.groupDna, address, LocalUser.get().getSessionkey(), ManagerStatus.NO))
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<Resp>(getContext()) {
                    @Override
                    public void onData(Resp data) {
                        if (data.isSuccess()) {
                            refreshItem(new ItemRefresher<GroupAddManagerAdapter.Item>() {
                                @Override
                                public int getPosition() {
                                    return position;
                                }

                                @Override
                                public GroupAddManagerAdapter.Item update(GroupAddManagerAdapter.Item item) {
                                    if (item instanceof GroupAddManagerAdapter.MemberItem) {
                                        ((GroupAddManagerAdapter.MemberItem) item).member.cancelManager();
                                    }
                                    return item;
                                }
                            });
                            EventBus.getDefault().post(new GroupUpdateManagerEvent());
                        } else {
                            LogManager.reportError(data.getMessage());
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        LogManager.logException(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }
}
