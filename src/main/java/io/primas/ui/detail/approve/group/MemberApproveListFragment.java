/*
 * Loads a group's join requests page by page and lets the owner agree to or refuse each one.
 * Requests read groupDna and groupOwnerAddress from the hosting MemberApproveListActivity, which
 * is captured in onAttach, so onAttach must run before any request. Responses are wrapped as
 * ApproveItems and reported through the RefreshListFragment success or failure callbacks, and a
 * successful status update calls refresh. The latest list request is held in one Disposable so
 * that cancelRequest can stop it.
 */
package io.primas.ui.detail.approve.group;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import io.primas.api.Api;
import io.primas.api.module.ApplicationStatus;
import io.primas.api.module.ApproveInfo;
import io.primas.api.module.LocalUser;
import io.primas.api.response.GetApproveListResponse;
import io.primas.api.response.Resp;
import io.primas.api.service.GroupService;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MemberApproveListFragment extends RefreshListFragment<MemberApproveListAdapter.Item> implements MemberApproveListAdapter.OnMemberApproveClickListener {

    private MemberApproveListActivity activity;
    private Disposable disposable;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast assumes the host is a MemberApproveListActivity; any other host throws here.
        this.activity = (MemberApproveListActivity) activity;
    }

    @Override
    protected RefreshListAdapter<MemberApproveListAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        MemberApproveListAdapter adapter = new MemberApproveListAdapter(getContext());
        // The fragment itself receives row, agree and refuse clicks.
        adapter.setOnMemberApproveClickListener(this);
        return adapter;
    }

    @Override
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        // The page number goes straight to the service and pageSize is not sent; bindToLifecycle
        // ends the subscription with the fragment's lifecycle.
        disposable = Api.getService(GroupService.class).getGroupJoinRequests(activity.groupDna, page)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe((GetApproveListResponse response) -> onFirstPageLoaded(requestId, response), e -> onFirstPageError(requestId, e));
    }

    private void onFirstPageLoaded(int what, GetApproveListResponse response) throws Exception {
        if (null != response && null != response.getData()) {
            List<ApproveInfo> approveInfos = response.getData();
            // A page of 20 or more items passes Integer.MAX_VALUE as the last value, so more pages
            // stay loadable. A shorter page passes its own size, so 7 items gives 7. A null
            // response or null data is reported as a failure.
            onRefreshSuccess(what, toItems(approveInfos), approveInfos.size(), approveInfos.size() >= 20 ? Integer.MAX_VALUE : approveInfos.size());
        } else {
            onRefreshFailed(what);
        }
    }

    private void onFirstPageError(int what, Throwable e) throws Exception {
        onRefreshFailed(what);
    }

    @Override
    protected void requestLoadMorePage(int requestId, int page, int pageSize) {
        disposable = Api.getService(GroupService.class).getGroupJoinRequests(activity.groupDna, page)
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe((GetApproveListResponse response) -> onMoreLoaded(requestId, page, response), e -> onMoreError(requestId, e));
    }

    private void onMoreLoaded(int what, int currentPage, GetApproveListResponse response) throws Exception {
        if (null != response && null != response.getData()) {
            List<ApproveInfo> approveInfos = response.getData();
            // Uses the same 20-item cutoff as the first page, but a short page passes its page
            // number: page 3 returning 12 items passes 3, while a full page passes
            // Integer.MAX_VALUE.
            onLoadMoreSuccess(what, toItems(approveInfos), currentPage, approveInfos.size(), approveInfos.size() >= 20 ? Integer.MAX_VALUE : currentPage);
        } else {
            onLoadMoreFailed(what);
        }
    }

    private void onMoreError(int what, Throwable e) throws Exception {
        onLoadMoreFailed(what);
    }

    @Override
    protected void cancelRequest(int what) {
        // Each new request overwrites disposable, so only the latest one is cancelled, and the id
        // argument is not checked.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private ArrayList<MemberApproveListAdapter.Item> toItems(List<ApproveInfo> approveInfos) {
        // Both callers check for null data first, so neither reaches this branch.
        if (null == approveInfos) {
            return null;
        }
        ArrayList<MemberApproveListAdapter.Item> items = new ArrayList<>();
        for (ApproveInfo approveInfo : approveInfos) {
            items.add(new MemberApproveListAdapter.ApproveItem(approveInfo));
        }
        return items;
    }

    @Override
    public void onItemClick(ApproveInfo approveInfo) {
        // Opens the user detail route with the member's address as the "address" extra.
        ARouterUtil.go("/app/user/detail", new String[]{"address", approveInfo.getMemberAddress()});
    }

    @Override
    public void onAgree(ApproveInfo approveInfo) {
        updateApproveStatus(approveInfo.getMemberAddress(), ApplicationStatus.AGREED);
    }

    @Override
    public void onRefuse(ApproveInfo approveInfo) {
        updateApproveStatus(approveInfo.getMemberAddress(), ApplicationStatus.REFUSED);
    }

    private void updateApproveStatus(String memberAddress, ApplicationStatus status) {
        // Sends the group id, the local session key, the owner address, the member address and the
        // status number as text. On success the list is requested again through refresh; on
        // failure the error message is shown as a toast and logged.
        Api.getService(GroupService.class).updateGroupJoinStatus(activity.groupDna,
                LocalUser.get().getSessionkey(),
                activity.groupOwnerAddress,
                memberAddress,
                String.valueOf(status.getValue()))
                .compose(bindToLifecycle())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(new LoadingSubscriber<Resp>(activity) {
                    @Override
                    public void onData(Resp resp) {
                        MemberApproveListFragment.this.refresh();
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtil.showShortToast(throwable.getMessage());
                        LogManager.logException(throwable);
                    }
                });
    }
}
