/*
 * Loads groups for a refresh list page by page from a request that the subclass supplies. Refresh
 * and load-more both call requestGroups with the page index, turn the groups into list items with
 * convertGroups and report a total count based on the page size. Null data or an error marks that
 * request id as failed. The disposable field holds the latest request so that cancelRequest can
 * stop it. Event bus events about groups changing trigger a refresh on the main thread.
 */
package io.primas.ui.main.group.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.primas.api.module.Group;
import io.primas.api.response.GetGroupsResponse;
import io.primas.event.CreateGroupEvent;
import io.primas.event.DissolveGroup;
import io.primas.event.DropOutGroupEvent;
import io.primas.event.EditGroupBackgroundEvent;
import io.primas.event.JoinGroupEvent;
import io.primas.event.RemoveArticleFromGroupEvent;
import io.primas.event.UpdateGroupInfoEvent;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseGroupFragment<T> extends RefreshListFragment<T> implements GroupTabAdapter.OnGroupClickListener {

    /**
     * Only the latest request is kept, so starting a new one overwrites the reference and
     * cancelRequest can then dispose only that newer request.
     */
    private Disposable disposable;

    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        context = getContext();
    }

    @Override
    protected void requestRefreshPage(final int requestId, final int page, final int pageSize) {
        // pageSize is not passed on; requestGroups receives only the page index, and end detection
        // below uses a fixed page size of 20.
        disposable =
                requestGroups(page).compose(RxSchedulersHelper.applyIoSchedulers())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(response -> handleFirstPage(requestId, response),
                                e -> handleFirstPageError(requestId, e));
    }

    private void handleFirstPage(int requestId, GetGroupsResponse getGroupsResponse)
            throws Exception {
        // A null response or null data counts as a failed refresh, not as an empty list.
        if (getGroupsResponse == null ||
                getGroupsResponse.getData() == null) {
            onRefreshFailed(requestId);
            return;
        }
        List<Group> groups = getGroupsResponse.getData();
        // For example, 20 groups report a total of Integer.MAX_VALUE, while 7 groups report a
        // total of 7, which equals the number loaded.
        if (isPaginated()) {
            // a full page of 20 leaves the total open
            int totalCount = groups.size() < 20 ? groups.size() : Integer.MAX_VALUE;
            onRefreshSuccess(requestId, convertGroups(groups), groups.size(), totalCount);
        } else {
            // Lists that are not paginated report a total of 0, whatever the number of groups.
            onRefreshSuccess(requestId, convertGroups(groups), groups.size(), 0);
        }
    }

    protected abstract ArrayList<T> convertGroups(List<Group> groups);

    private void handleFirstPageError(int requestId, Throwable e) throws Exception {
        // The Throwable is dropped; only the request id is reported as failed.
        onRefreshFailed(requestId);
    }

    protected abstract Observable<GetGroupsResponse> requestGroups(int pageIndex);

    protected abstract boolean isPaginated();

    @Override
    protected void requestLoadMorePage(final int requestId, final int page, final int pageSize) {
        // Same pipeline as a refresh, but results go through the load-more callbacks along with
        // the page index.
        disposable =
                requestGroups(page).compose(RxSchedulersHelper.applyIoSchedulers())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(response -> handlePage(requestId, page, response),
                                e -> handlePageError(requestId, e));
    }

    private void handlePage(int requestId, int pageIndex, GetGroupsResponse getGroupsResponse)
            throws Exception {
        if (getGroupsResponse == null ||
                getGroupsResponse.getData() == null) {
            onLoadMoreFailed(requestId);
            return;
        }
        List<Group> groups = getGroupsResponse.getData();
        if (isPaginated()) {
            // a full page of 20 leaves the total open
            int totalCount = groups.size() < 20 ? groups.size() : Integer.MAX_VALUE;
            onLoadMoreSuccess(requestId, convertGroups(groups), pageIndex, groups.size(), totalCount);
        } else {
            onLoadMoreSuccess(requestId, convertGroups(groups), pageIndex, groups.size(), 0);
        }
    }

    private void handlePageError(int requestId, Throwable e) throws Exception {
        onLoadMoreFailed(requestId);
    }

    @Override
    protected void cancelRequest(int requestId) {
        // The requestId is ignored; whichever request was started last is the one disposed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JoinGroupEvent event) {
        // Only join and drop-out refreshes can be suppressed, by overriding shouldSkipReload; the
        // other events always refresh.
        if (!shouldSkipReload()) {
            refresh();
        }
    }

    /**
     * Returns false by default, so every join or drop-out event reloads the list.
     */
    protected boolean shouldSkipReload() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DropOutGroupEvent event) {
        if (!shouldSkipReload()) {
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RemoveArticleFromGroupEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditGroupBackgroundEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DissolveGroup group) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreateGroupEvent group) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UpdateGroupInfoEvent event) {
        refresh();
    }
}
