/*
 * Shows a paged, refreshable list of one address's groups, with the address taken from fragment
 * arguments, and refreshes again when an EditGroupBackgroundEvent is delivered. Refresh and
 * load-more send the same group-service request with the address, the current time in seconds and
 * an item offset, composed through applyIoSchedulers. Each hands the result to a consumer pair
 * bound to the request id. The consumers wrap each Group in a GroupItem and report success or
 * failure to the base list fragment. One subscription field serves both request kinds and is
 * disposed by cancelRequest; a tapped group opens its detail page.
 */
package io.primas.ui.detail.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import io.primas.api.Api;
import io.primas.api.module.Group;
import io.primas.api.response.GetGroupsResponse;
import io.primas.api.service.GroupService;
import io.primas.event.EditGroupBackgroundEvent;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.main.group.base.GroupTabAdapter;
import io.primas.util.LogManager;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserGroupListFragment extends RefreshListFragment<GroupTabAdapter.Item> implements GroupTabAdapter.OnGroupClickListener{

    private static final String ARGS_ADDRESS = "args_address";

    /**
     * Shared by refresh and load-more; each request overwrites it and cancelRequest disposes it.
     */
    private Disposable          subscription;

    /**
     * Read from the arguments in onCreate; stays null without them.
     */
    private String              address;

    /**
     * Stores the address in the arguments Bundle so onCreate can read it, also after the fragment
     * is recreated.
     */
    public static UserGroupListFragment newInstance(String address) {
        UserGroupListFragment groupInfoListFragment = new UserGroupListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_ADDRESS, address);
        groupInfoListFragment.setArguments(bundle);
        return groupInfoListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            address = getArguments().getString(ARGS_ADDRESS);
        }
    }

    @Override
    protected RefreshListAdapter<GroupTabAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        GroupTabAdapter adapter = new GroupTabAdapter(getContext());
        adapter.setOnGroupClickListener(this);
        return adapter;
    }

    /**
     * pageSize is not forwarded; the fixed 20 in the offset must match the 20 in the consumers'
     * full-page check.
     */
    @Override
    protected void requestRefreshPage(final int requestId, int page, int pageSize) {
        // current time in seconds
        long now = System.currentTimeMillis() / 1000;
        // The page is requested by an offset of page * 20 items, e.g. page 2 gives 40, together
        // with the current time in seconds.
        subscription = Api.getService(GroupService.class)
                .getUserGroups(address,
                        now,
                        page * 20)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(getGetGroupsResponseConsumer(requestId), getThrowableConsumer(requestId));
    }

    /**
     * A null response or null data fails the refresh; otherwise the list size is the loaded count
     * and decides the last argument, e.g. 20 groups give Integer.MAX_VALUE and 12 give 12.
     */
    private Consumer<GetGroupsResponse> getGetGroupsResponseConsumer(final int reqId) {
        return new Consumer<GetGroupsResponse>() {
            @Override
            public void accept(GetGroupsResponse response) throws Exception {
                if (response == null || response.getData() == null) {
                    onRefreshFailed(reqId);
                    return;
                }
                // Here getData is the group list itself, with no wrapper as in the article
                // response.
                List<Group> dataList = response.getData();
                // a full page of 20 means more items may follow
                onRefreshSuccess(reqId,
                        toItems(dataList),
                        dataList.size(),
                        dataList.size() >= 20 ? Integer.MAX_VALUE : dataList.size());
            }
        };
    }

    /**
     * Logs the error and fails the refresh under its request id.
     */
    private Consumer<Throwable> getThrowableConsumer(final int reqId) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogManager.logException(throwable);
                onRefreshFailed(reqId);
            }
        };
    }

    /**
     * Same request as refresh, with a fresh timestamp; e.g. page 1 asks for offset 20.
     */
    @Override
    protected void requestLoadMorePage(final int requestId, final int page, int pageSize) {
        long now = System.currentTimeMillis() / 1000;
        subscription = Api.getService(GroupService.class)
                .getUserGroups(address,
                        now,
                        page * 20)
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(getGetGroupsResponseConsumer(requestId, page), getThrowableConsumer(requestId, page));
    }

    /**
     * Load-more counterpart: same checks and size rule, reported through the load-more hooks with
     * pageNum passed back.
     */
    private Consumer<GetGroupsResponse> getGetGroupsResponseConsumer(final int reqId, final int pageNum) {
        return new Consumer<GetGroupsResponse>() {
            @Override
            public void accept(GetGroupsResponse response) throws Exception {
                if (response == null || response.getData() == null) {
                    onLoadMoreFailed(reqId);
                    return;
                }
                List<Group> dataList = response.getData();
                onLoadMoreSuccess(reqId,
                        toItems(dataList),
                        pageNum,
                        dataList.size(),
                        dataList.size() >= 20 ? Integer.MAX_VALUE : dataList.size());
            }
        };
    }

    private Consumer<Throwable> getThrowableConsumer(final int reqId, final int pageNum) {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogManager.logException(throwable);
                onLoadMoreFailed(reqId);
            }
        };
    }

    /**
     * reqId is not compared; only the latest request, from either path, can be disposed.
     */
    @Override
    protected void cancelRequest(int reqId) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Null in, null out; otherwise each Group is wrapped in a GroupItem in the same order.
     */
    private ArrayList<GroupTabAdapter.Item> toItems(List<Group> list) {
        if (list == null) {
            return null;
        }
        ArrayList<GroupTabAdapter.Item> items = new ArrayList<>();
        for (Group group: list) {
            items.add(new GroupTabAdapter.GroupItem(group));
        }
        return items;
    }

    /**
     * Opens the group's detail route, keyed by its DNA.
     */
    @Override
    public void onGroupClick(Group group) {
        ARouterUtil.go("/app/group/detail", "group_dna", group.getDNA());
    }

    /**
     * This runs on the main thread because refresh updates the UI; it takes effect only while
     * the fragment is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditGroupBackgroundEvent refreshEvent) {
        refresh();
    }
}
