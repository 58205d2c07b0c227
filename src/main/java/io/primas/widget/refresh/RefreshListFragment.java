/*
 * Base for a fragment that shows a paged list with pull-to-refresh, a load-more row, and
 * full-screen loading, empty and no-network views. Subclasses run requests in requestRefreshPage
 * and requestLoadMorePage and report back through the onRefresh and onLoadMore callbacks with the
 * id they were given. Ids come from one counter, and a callback whose id is not the current one is
 * ignored, so a refresh that cancels a load-more also discards its late reply. PageCalculator
 * tracks the current page and whether more exist, which decides whether the list ends in a
 * load-more row or a footer. listData outlives the view, while onActivityCreated rebuilds the
 * adapter after each onDestroyView.
 */
package io.primas.widget.refresh;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle2.components.support.RxFragment;

import io.primas.R;
import io.primas.event.Event;
import io.primas.util.ColorUtil;
import io.primas.util.NetworkStatusTracker;
import io.primas.util.ToastUtil;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class RefreshListFragment<T> extends RxFragment {

    @BindView(R.id.refresh_list)
    protected RecyclerView mRecyclerView;
    @BindView(R.id.refresh_list_swipe)
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.refresh_list_container)
    protected ViewGroup mListContainer;

    private int layoutId = R.layout.frag_refresh_list;
    private int emptyLayoutId = R.layout.view_refresh_list_empty;
    private int noNetworkLayoutId = R.layout.view_refresh_list_no_network;
    private int loadingLayoutId = R.layout.view_refresh_list_loading;

    /**
     * Outlives the view, because onDestroyView only detaches it, so items survive until a refresh
     * replaces them.
     */
    private RefreshListData<T> listData = new RefreshListData<>();
    private View emptyView;
    private View loadingView;
    private View noNetworkView;
    private Unbinder unbinder;
    /**
     * Cleared after the first automatic refresh so that a rebuilt view does not reload.
     */
    private boolean autoRefresh = true;

    private RefreshListAdapter.HeaderBinder headerBinder;
    private RefreshListAdapter.FooterBinder footerBinder;
    private RecyclerView.ItemDecoration itemDecoration;

    private boolean refreshing;
    private int refreshRequestId;
    /**
     * Refresh and load-more ids are set to -1 when their request ends; counter ids start at 1, so
     * no reply matches once an id is cleared.
     */
    private int loadMoreRequestId;
    private RefreshListAdapter<T, ? extends RecyclerView.ViewHolder> adapter;

    /**
     * Static and shared by every instance, so ids are not reused between fragments.
     */
    private static final AtomicInteger requestCounter = new AtomicInteger(0);

    private PageCalculator pageCalculator;
    private boolean loadingMore;
    /**
     * Zero means PageCalculator's default size of 20 is used.
     */
    private int initialPageSize;
    /**
     * Set from the empty flag of a refresh reply. While it is true, the list is shown even with no
     * items.
     */
    private boolean refreshFailed;
    private LinearLayoutManager layoutManager;

    protected int getLayoutId() {
        return layoutId;
    }

    protected int getEmptyLayoutId() {
        return emptyLayoutId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State is restored only when a subclass opts in. The restored calculator is kept, because
        // onActivityCreated creates one only when none exists.
        if (savedInstanceState != null && shouldRestoreState()) {
            pageCalculator = new PageCalculator(savedInstanceState);
            List<T> items = restoreItems(savedInstanceState);
            // No adapter is attached yet, so this fills the list without notifications.
            listData.addAll(items);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView. EventBus requires a @Subscribe method, which
        // onEventMainThread supplies.
        EventBus.getDefault().register(this);

        emptyView = inflater.inflate(getEmptyLayoutId(), mListContainer, false);
        noNetworkView = inflater.inflate(noNetworkLayoutId, mListContainer, false);
        loadingView = inflater.inflate(loadingLayoutId, mListContainer, false);
        // The container now holds the swipe layout plus these three views, and showView makes one
        // of them visible.
        mListContainer.addView(emptyView);
        mListContainer.addView(noNetworkView);
        mListContainer.addView(loadingView);

        // Both retry buttons start a refresh without the pull spinner.
        emptyView.findViewById(R.id.refresh).setOnClickListener(retryClickListener);
        noNetworkView.findViewById(R.id.refresh).setOnClickListener(retryClickListener);

        setupSwipeRefresh(mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(() -> onPullToRefresh());

        setupRecyclerView(mRecyclerView);
        layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // onScrolled records where the last visible row ends; the check runs only once scrolling
        // stops.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisiblePosition;
            private int lastVisibleBottom;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null) {
                    // The last visible row is the final adapter slot, which holds either the
                    // load-more row or the footer.
                    if (lastVisiblePosition != -1 && lastVisiblePosition + 1 == adapter.getItemCount()) {
                        if (adapter.isLoadMoreEnabled()) {
                            loadMore();
                        } else if (adapter.isFooterVisible() && adapter.hasFooter()) {
                                // True when the footer's bottom edge meets the list's inner
                                // bottom. Example: a height of 1000 and bottom padding of 16 need
                                // a bottom of 984.
                                boolean atBottom = lastVisibleBottom == (mRecyclerView.getHeight() - layoutManager.getPaddingBottom());
                                onRefreshStateChanged(atBottom);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                if (lastVisiblePosition != -1) {
                    View v = layoutManager.findViewByPosition(lastVisiblePosition);
                    lastVisibleBottom = v.getTop() + v.getHeight();
                } else {
                    // With no visible rows, the -1 position check in onScrollStateChanged skips
                    // the bottom test.
                    lastVisibleBottom = -1;
                }
            }
        });
        return view;
    }

    private void onPullToRefresh() {
        doRefresh(true);
    }

    protected boolean supportsLoadMore() {
        return true;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Detaching the data stops item changes from notifying an adapter that no longer has a
        // view; onActivityCreated builds a fresh adapter when the view returns.
        adapter.setData(null);
        adapter = null;
        mListContainer = null;
        mSwipeRefreshLayout = null;
        mRecyclerView = null;
        layoutManager = null;
        emptyView = null;
        loadingView = null;
        noNetworkView = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Created here only when onCreate did not restore one.
        if (pageCalculator == null) {
            pageCalculator = initialPageSize > 0 ? new PageCalculator(initialPageSize) : new PageCalculator();
        }

        if (adapter == null) {
            adapter = createAdapter();
            if (adapter == null) {
                throw new RuntimeException("onCreateAdapter() returns null");
            }
            adapter.setLoadMoreLayout(R.layout.view_refresh_list_more, loadMoreClickListener);
            adapter.setHeaderBinder(headerBinder);
            adapter.setFooterBinder(footerBinder);
            // A fresh calculator reports more pages, so this passes false: the load-more row is
            // enabled and the footer hidden.
            adapter.setLoadingFooter(!pageCalculator.hasMore() && supportsLoadMore());
            // Binders and trailing-row state are set before the data is attached.
            adapter.setData(listData);
        }

        itemDecoration = createItemDecoration();
        if (itemDecoration != null) {
            // Added each time the view is created, because the decoration belongs to the new
            // RecyclerView.
            mRecyclerView.addItemDecoration(itemDecoration);
        }

        mRecyclerView.setAdapter(adapter);
        updateStateView();
        // With restored or kept items, only the swipe spinner of a running refresh is shown again;
        // an empty list is loaded once if autoRefresh allows it.
        if (hasData()) {
            if (refreshing) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        } else if (!refreshing && autoRefresh) {
            refresh();
            autoRefresh = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Event event) {
    }


    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    protected void updateStateView() {
        if (getView() == null) {
            return;
        }
        // With no data and refreshFailed unset, the loading view shows while a refresh runs, and
        // otherwise the empty or no-network view by network state. Any other case shows the list.
        if (!hasData() && !refreshFailed) {
            if (refreshing) {
                showLoading();
            } else {
                if (isNetworkAvailable()) {
                    showEmpty();
                } else {
                    showNoNetwork();
                }
            }
        } else {
            showList();
        }
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return null;
    }

    protected void setupSwipeRefresh(SwipeRefreshLayout swipeRefresh) {
        swipeRefresh.setColorSchemeColors(ColorUtil.getThemeColor(getContext(),
                R.attr.colorProgressIndicator));
        // The pull distance is 180 dp, converted to pixels for the current display.
        swipeRefresh.setDistanceToTriggerSync((int)
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        180, getResources().getDisplayMetrics()));
    }

    protected void setupRecyclerView(RecyclerView v) {
        v.setHasFixedSize(true);
    }

    protected abstract RefreshListAdapter<T, ? extends RecyclerView.ViewHolder> createAdapter();

    protected RefreshListAdapter<T, ? extends RecyclerView.ViewHolder> getAdapter() {
        return adapter;
    }

    protected boolean hasData() {
        return adapter != null && adapter.hasItems();
    }

    protected void showView(View v) {
        // Every container child except v is set to GONE, so only the chosen state view or the list
        // shows.
        for (int i = 0, count = mListContainer.getChildCount(); i < count; i ++) {
            View c = mListContainer.getChildAt(i);
            c.setVisibility(c == v ? View.VISIBLE : View.GONE);
        }
    }

    protected void showLoading() {
        showView(loadingView);
    }

    protected void showEmpty() {
        showView(emptyView);
    }

    protected void showList() {
        showView(mSwipeRefreshLayout);
    }

    protected void showNoNetwork() {
        showView(noNetworkView);
    }

    private boolean isNetworkAvailable() {
        return NetworkStatusTracker.getInstance().getState() == NetworkStatusTracker.NetworkState.AVAILABLE;
    }

    private boolean canLoadMore() {
        // A refresh and a load-more never run together; loadMore checks this before starting.
        return !loadingMore && !refreshing;
    }

    public void scrollTo(int pos) {
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(pos);
        }
    }

    public void refresh() {
        doRefresh(false);
    }

    private void doRefresh(boolean pullToRefresh) {
        // A second refresh while one runs is dropped, and for a pull the spinner the swipe layout
        // started is stopped.
        if (!refreshing) {
            // Any load-more in flight is cancelled first so its reply cannot append to the list
            // being replaced.
            cancelLoadMore();
            scrollTo(0);
            if (isNetworkAvailable()) {
                // The swipe spinner appears only over an existing list. With no data and
                // refreshFailed unset, updateStateView below shows the loading view because
                // refreshing is now true.
                if (hasData() && mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
                startRefresh();
            } else {
                if (pullToRefresh) {
                    // On a pull the swipe layout starts its own spinner, so it must be stopped
                    // here when no request is made.
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                ToastUtil.showShortToast("没有网络");
            }
            updateStateView();
        } else if (pullToRefresh) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void startRefresh() {
        refreshing = true;
        if (adapter != null) {
            // Hides the load-more row so it cannot be triggered until the refresh reply sets the
            // trailing row again.
            adapter.setLoadMoreEnabled(false);
        }
        refreshRequestId = requestCounter.incrementAndGet();
        // A refresh always asks for page 0.
        requestRefreshPage(refreshRequestId, 0, pageCalculator.getPageSize());
    }

    @UiThread
    public final void onRefreshSuccess(int requestId, Collection<T> items, int page, int totalCount) {
        onRefreshSuccess(requestId, items, page, totalCount, false);
    }

    @UiThread
    public final void onRefreshSuccess(int requestId, Collection<T> items, int pageNumber, int totalCount, boolean empty) {
        // Replies carrying any id other than the current refresh id are ignored.
        if (requestId != refreshRequestId) {
            return;
        }
        refreshing = false;
        pageCalculator.reset();
        // setPage receives pageNumber in its pageSize slot. This only matters with stopOnEmpty,
        // where a value below the configured page size stops paging at page 0.
        pageCalculator.setPage(0, pageNumber);
        // Replaces every item and rebinds the whole list.
        listData.replaceAll(items);
        refreshFailed = empty;
        // A negative totalCount keeps the last known page limit, since reset clears neither
        // totalCount nor lastPage.
        if (totalCount >= 0) {
            pageCalculator.setCount(totalCount);
        }
        if (adapter != null && supportsLoadMore()) {
            adapter.setLoadingFooter(!pageCalculator.hasMore());
        }
        // A reply can arrive after onDestroyView. The data is still updated, but the view work is
        // skipped.
        if (getView() != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            updateStateView();
        }
        refreshRequestId = -1;
    }

    @UiThread
    public final void onRefreshFailed(int requestId) {
        if (requestId != refreshRequestId) {
            return;
        }
        // Existing items and page state are kept. With no items and refreshFailed unset,
        // updateStateView shows the empty or no-network view.
        refreshing = false;
        if (adapter != null && supportsLoadMore()) {
            adapter.setLoadingFooter(!pageCalculator.hasMore());
        }
        if (getView() != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            updateStateView();
        }
        refreshRequestId = -1;
    }

    protected abstract void requestRefreshPage(int requestId, int pageNumber, int pageSize);

    protected abstract void cancelRequest(int requestId);

    /**
     * Ends a refresh without new items: the list and page state stay as they were, and only the
     * empty flag and views change.
     */
    @UiThread
    public final void onRefreshFinished(int requestId, boolean empty) {
        if (requestId != refreshRequestId) {
            return;
        }
        refreshing = false;
        refreshFailed = empty;
        if (adapter != null && supportsLoadMore()) {
            adapter.setLoadingFooter(!pageCalculator.hasMore());
        }
        if (getView() != null) {
            mSwipeRefreshLayout.setRefreshing(false);
            updateStateView();
        }
        refreshRequestId = -1;
    }

    protected boolean shouldRestoreState() {
        return false;
    }

    public void loadMore() {
        // Nothing starts while a refresh or another load-more runs, after the last page, or when
        // the subclass disables paging.
        if (!canLoadMore() || !pageCalculator.hasMore() || !supportsLoadMore()) {
            return;
        }
        if (!isNetworkAvailable()) {
            if (adapter != null) {
                // loadingMore stays false, so the row can be clicked to try again.
                adapter.setLoadMoreState(RefreshListAdapter.LoadMoreState.NO_NETWORK);
            }
            return;
        }
        loadingMore = true;
        if (adapter != null) {
            adapter.setLoadMoreState(RefreshListAdapter.LoadMoreState.LOADING);
        }
        loadMoreRequestId = requestCounter.incrementAndGet();
        // hasMore is true here, so nextPage returns currentPage + 1.
        requestLoadMorePage(loadMoreRequestId, pageCalculator.nextPage(),
                pageCalculator.getPageSize());
    }

    private void cancelLoadMore() {
        // Only an active load-more is cancelled, and the row returns to IDLE so it can start
        // again.
        if (!loadingMore) {
            return;
        }
        cancelRequest(loadMoreRequestId);
        if (adapter != null) {
            adapter.setLoadMoreState(RefreshListAdapter.LoadMoreState.IDLE);
        }
        loadingMore = false;
        loadMoreRequestId = -1;
    }

    protected abstract void requestLoadMorePage(int requestId, int pageNumber, int pageSize);

    @UiThread
    public final void onLoadMoreSuccess(int requestId, Collection<T> items, int pageNumber, int pageSize) {
        onLoadMoreSuccess(requestId, items, pageNumber, pageSize, -1);
    }

    @UiThread
    public final void onLoadMoreSuccess(int requestId, Collection<T> items, int pageNumber, int pageSize, int allItems) {
        if (requestId != loadMoreRequestId) {
            return;
        }
        // A page counts as loaded only after success, so a failure retries the same page.
        pageCalculator.setPage(pageNumber, pageSize);
        if (allItems >= 0) {
            pageCalculator.setCount(allItems);
        }
        listData.addAll(items);
        if (adapter != null) {
            adapter.setLoadMoreState(RefreshListAdapter.LoadMoreState.IDLE);
            // Swaps the load-more row for the footer once the last page is reached.
            adapter.setLoadingFooter(!pageCalculator.hasMore());
        }
        loadingMore = false;
        loadMoreRequestId = -1;
    }

    protected void onRefreshStateChanged(boolean atBottom) {
    }

    /**
     * Shows FAILED in the row. The page is not advanced, so the next loadMore requests the same
     * page.
     */
    public final void onLoadMoreFailed(int requestId) {
        if (requestId != loadMoreRequestId) {
            return;
        }
        if (adapter != null) {
            adapter.setLoadMoreState(RefreshListAdapter.LoadMoreState.FAILED);
        }
        loadingMore = false;
        loadMoreRequestId = -1;
    }

    /**
     * The binder is kept so that an adapter built later in onActivityCreated gets it. The state
     * view is updated because a header alone counts as content.
     */
    public void setHeaderBinder(RefreshListAdapter.HeaderBinder headerBinder) {
        if (adapter != null) {
            adapter.setHeaderBinder(headerBinder);
        }
        this.headerBinder = headerBinder;
        if (getView() != null) {
            updateStateView();
        }
    }

    public void setHeaderBinderAt(RefreshListAdapter.HeaderBinder headerBinder, int pos) {
        if (adapter != null) {
            adapter.setHeaderBinderAt(headerBinder, pos);
        }
        this.headerBinder = headerBinder;
        if (getView() != null) {
            updateStateView();
        }
    }

    public void setFooterBinder(RefreshListAdapter.FooterBinder footerBinder) {
        if (adapter != null) {
            adapter.setFooterBinder(footerBinder);
        }
        this.footerBinder = footerBinder;
    }

    public void addItem(T item) {
        // The state view changes only when the first item turns an empty list into a non-empty
        // one.
        boolean hadData = hasData();
        listData.add(item);
        if (adapter != null && !hadData && getView() != null) {
            updateStateView();
        }
    }

    public void removeItem(T item) {
        // Updates the state view only when the removal leaves nothing to show.
        if (listData.remove(item) && adapter != null && !hasData() && getView() != null) {
            updateStateView();
        }
    }

    /**
     * The refresher's position is an index into listData, and the changed row is notified.
     */
    protected void refreshItem(ItemRefresher<T> refresher) {
        listData.refreshItem(refresher);
    }

    protected List<T> restoreItems(Bundle savedInstanceState) {
        return null;
    }

    protected void saveItems(List<T> items, Bundle outState) {

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Items and paging are saved only when shouldRestoreState is true, matching the check in
        // onCreate.
        if (shouldRestoreState()) {
            saveItems(listData.getItems(), bundle);
            pageCalculator.save(bundle);
        }
    }

    @SuppressWarnings("Convert2Lambda")
    private View.OnClickListener loadMoreClickListener = this::onLoadMoreClick;

    private void onLoadMoreClick(View v) {
        loadMore();
    }

    @SuppressWarnings("Convert2Lambda")
    private View.OnClickListener retryClickListener = this::onRetryClick;

    protected void setInitialPageSize(int initialPageSize) {
        if (initialPageSize > 0) {
            this.initialPageSize = initialPageSize;
        }
    }

    private void onRetryClick(View v) {
        doRefresh(false);
    }

    private static boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    @SuppressWarnings("Convert2Lambda")
    private View.OnTouchListener touchListener = RefreshListFragment::consumeTouch;


    private class PageCalculator {
        /**
         * -1 means the total is unknown.
         */
        private int totalCount = -1;
        private int currentPage;
        /**
         * Stays at Integer.MAX_VALUE until setCount is called, so paging continues without a known
         * total.
         */
        private int lastPage = Integer.MAX_VALUE;
        private final int pageSize;
        // When set, paging stops at the first page that returns fewer items than pageSize.
        private final boolean stopOnEmpty;
        /**
         * The first page that came back short; Integer.MAX_VALUE until one does.
         */
        private int stopPage = Integer.MAX_VALUE;

        public PageCalculator(int pageSize, boolean stopOnEmpty) {
            this.pageSize = pageSize;
            this.stopOnEmpty = stopOnEmpty;
        }

        public PageCalculator(Bundle savedInstanceState) {
            pageSize = savedInstanceState.getInt("pageSize");
            currentPage = savedInstanceState.getInt("page");
            totalCount = savedInstanceState.getInt("count");
            lastPage = savedInstanceState.getInt("pageTotal");
            stopOnEmpty = savedInstanceState.getBoolean("sopnf");
            // These keys match the ones save writes.
            stopPage = savedInstanceState.getInt("stopPage");
        }

        public PageCalculator() {
            this(false);
        }

        public PageCalculator(boolean stopOnEmpty) {
            this(20, stopOnEmpty);
        }

        public PageCalculator(int pageSize) {
            this(pageSize, false);
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setCount(int count) {
            if (count < 0) {
                throw new IllegalArgumentException("Invalid count:" + count);
            }
            totalCount = count;
            // Pages are 0-based. Example: 45 items with a page size of 20 give lastPage 2, so
            // pages 0, 1 and 2 are loaded.
            lastPage = totalCount / pageSize;
        }

        public boolean hasMore() {
            if (stopOnEmpty) {
                // With stopOnEmpty the total is ignored, and paging ends at the short page.
                return currentPage < stopPage;
            } else {
                return currentPage < lastPage;
            }
        }

        public int nextPage() {
            // Returns 0 when no pages remain; loadMore checks hasMore before calling it.
            return hasMore() ? currentPage + 1 : 0;
        }

        public void setPage(int pageNumber, int pageSize) {
            currentPage = pageNumber;
            if (stopOnEmpty) {
                // Example: with a page size of 20, page 3 returns 12 items, so stopPage becomes 3
                // and hasMore turns false.
                if (pageSize < this.pageSize) {
                    stopPage = pageNumber;
                }
            }
        }

        public void reset() {
            // totalCount and lastPage are kept, so a limit from an earlier count still applies.
            currentPage = 0;
            stopPage = Integer.MAX_VALUE;
        }

        public void save(Bundle outState) {
            outState.putInt("page", currentPage);
            outState.putInt("pageSize", pageSize);
            outState.putInt("count", totalCount);
            outState.putInt("pageTotal", lastPage);
            outState.putBoolean("sopnf", stopOnEmpty);
            outState.putInt("stopPage", stopPage);
        }
    }

    /**
     * getPosition gives a data index, and update returns the item that replaces the old one in the
     * list.
     */
    public interface ItemRefresher<T> {
        int getPosition();

        T update(T item);
    }
}
