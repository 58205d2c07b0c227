/*
 * Shows one tab of search results in a paged refresh list: articles, groups or users, picked by
 * the position given to newInstance. The first page requests offset 0, and each further page
 * requests from the number of rows already in the adapter. Both requests use the keyword read from
 * the hosting SearchActivity, and refresh reports its routeFrom. Server results are turned into
 * adapter items by their type, and clicks on them open detail screens through ARouter routes.
 */
package io.primas.ui.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import io.primas.api.Api;
import io.primas.api.module.SearchData;
import io.primas.api.response.GetSearchResponse;
import io.primas.api.response.Resp;
import io.primas.api.service.UserService;
import io.primas.event.EditGroupBackgroundEvent;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.ToastUtil;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchListFragment extends RefreshListFragment<SearchAdapter.Item> implements SearchAdapter.OnSearchInfoClickListener {
    /**
     * Stays empty for an unknown tab position; refresh then reports the search type as "all".
     */
    public String searchType = "";

    private SearchActivity activity;

    @Override
    public void onAttach(Activity ctx) {
        super.onAttach(ctx);
        // The cast requires the host to be a SearchActivity; any other host throws
        // ClassCastException here.
        activity = ((SearchActivity) ctx);
    }

    public static SearchListFragment newInstance(int position) {
        SearchListFragment fragment = new SearchListFragment();
        Bundle args = new Bundle();
        args.putInt("type", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Auto refresh is turned off; loading starts when SearchActivity.onEditorAction calls
        // refresh.
        setAutoRefresh(false);
        Bundle args = getArguments();
        if (args != null) {
            switch (args.getInt("type")) {
                case 0:
                    searchType = "articles";
                    break;
                case 1:
                    searchType = "groups";
                    break;
                case 2:
                    searchType = "users";
                    break;
                default:
            }
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // After the base refresh, each refresh also records a tracking event named "search" with
        // the route source and the search type.
        activity.trackEvent("search", "event_from_params", activity.routeFrom, "search_type",
                TextUtils.isEmpty(searchType) ? "all" : searchType);
    }

    @Override
    protected RefreshListAdapter<SearchAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        return new SearchAdapter(getActivity(), this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        // Without a submitted keyword, no request is sent and the refresh is marked as failed.
        if (TextUtils.isEmpty(activity.keyword)) {
            onRefreshFailed(requestId);
            return;
        }
        // The first page always starts at offset 0; the page and pageSize arguments are not sent.
        Api.getService(UserService.class)
                .search(activity.keyword, searchType, 0, LocaleUtil.getLanguageType().getCode())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(activity.bindToLifecycle())
                .subscribe(resp -> handleFirstPage(requestId, resp), e -> handleFirstPageError(requestId, e));
    }

    private void handleFirstPage(int requestId, Resp<GetSearchResponse> resp) throws Exception {
        if (resp.isSuccess()) {
            List<SearchAdapter.Item> items = convertToItems(resp.getData().getData());
            // The count passed is the number of converted items, which leaves out results of
            // unknown types, while the total comes from the server.
            onRefreshSuccess(requestId, items, items.size(), resp.getData().getTotal());
        } else {
            ToastUtil.showShortToast(resp.getMessage());
            LogManager.reportError(resp.getMessage());
            onRefreshFailed(requestId);
        }
    }

    private void handleFirstPageError(int requestId, Throwable e) throws Exception {
        LogManager.logException(e);
        ToastUtil.showShortToast(e.getMessage());
        onRefreshFailed(requestId);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void requestLoadMorePage(int requestId, int page, int pageSize) {
        if (TextUtils.isEmpty(activity.keyword)) {
            onLoadMoreFailed(requestId);
            return;
        }
        // The offset is the adapter's current data size: with 20 rows loaded, the next request
        // asks for results from 20 onward.
        Api.getService(UserService.class)
                .search(activity.keyword, searchType, getAdapter().getDataSize(), LocaleUtil.getLanguageType().getCode())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(activity.bindToLifecycle())
                .subscribe(resp -> handlePage(requestId, page, resp), e -> handlePageError(requestId, e));
    }

    private void handlePage(int requestId, int page, Resp<GetSearchResponse> resp) throws Exception {
        if (resp.isSuccess()) {
            List<SearchAdapter.Item> items = convertToItems(resp.getData().getData());
            // page is handed back as received, together with the converted count and the server
            // total.
            onLoadMoreSuccess(requestId, items, page, items.size(), resp.getData().getTotal());
        } else {
            ToastUtil.showShortToast(resp.getMessage());
            LogManager.reportError(resp.getMessage());
            onLoadMoreFailed(requestId);
        }
    }

    private void handlePageError(int requestId, Throwable e) throws Exception {
        LogManager.logException(e);
        ToastUtil.showShortToast(e.getMessage());
        onLoadMoreFailed(requestId);
    }

    /**
     * Nothing is cancelled by id; each subscription is bound to the activity lifecycle.
     */
    @Override
    protected void cancelRequest(int what) {

    }

    public List<SearchAdapter.Item> convertToItems(List<SearchData> datum) {
        List<SearchAdapter.Item> items = new ArrayList<>();
        // A null list yields an empty item list, so callers never receive null.
        if (datum == null) return items;
        for (SearchData data : datum) {
            // Results whose data type is not article, group or user are dropped without notice.
            switch (data.getDataType()) {
                case "article":
                    items.add(new SearchAdapter.ArticleItem(data));
                    break;
                case "group":
                    items.add(new SearchAdapter.GroupItem(data));
                    break;
                case "user":
                    items.add(new SearchAdapter.UserItem(data));
                    break;
                default:
            }
        }
        return items;
    }

    @Override
    public void onGroupClick(SearchAdapter.GroupItem groupItem) {
        ARouterUtil.go("/app/group/detail", "group_dna", groupItem.data.getDNA());
    }

    @Override
    public void onArticleClick(SearchAdapter.ArticleItem articleItem) {
        // An article with no groups opens with its own DNA alone; otherwise the first group's DNA
        // is passed as well.
        if (articleItem.data.getGroup() == null || articleItem.data.getGroup().size() == 0) {
            ARouterUtil.go("/app/article/detail",
                    "article_dna", articleItem.data.getArticle().getDNA());
        } else {
            ARouterUtil.go("/app/article/detail",
                    "article_dna", articleItem.data.getArticle().getDNA(),
                    "group_dna", articleItem.data.getGroup().get(0).getDNA());
        }
    }

    @Override
    public void onUserClick(SearchAdapter.UserItem userItem) {
        ARouterUtil.go("/app/user/detail", "address", userItem.data.getAddress());
    }

    /**
     * Opens the same user detail route as onUserClick, but from an address given directly.
     */
    @Override
    public void onAvatarClick(String address) {
        ARouterUtil.go("/app/user/detail", "address", address);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EditGroupBackgroundEvent event) {
        refresh();
    }

}
