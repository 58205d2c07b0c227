/*
 * Shows a paged, refreshable list of articles for one account address, which newInstance stores in
 * the fragment arguments and onCreate reads back. The base list fragment calls requestRefreshPage
 * or requestLoadMorePage with a request id, and each sends the same article-service request
 * composed through applyIoSchedulers. The result goes to a consumer pair bound to that id, which
 * wraps each article in an ArticleSupportItem and reports success or failure back to the base
 * class. Both request kinds share the subscription field, which cancelRequest disposes. Adapter
 * clicks open an article's detail page or another user's page.
 */
package io.primas.ui.detail.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.google.common.collect.Lists;

import io.primas.api.Api;
import io.primas.api.module.ArticleInfo;
import io.primas.api.module.ArticleSupport;
import io.primas.api.module.UserArticleInfo;
import io.primas.api.response.GetArticleInfoResponse;
import io.primas.api.service.ArticleService;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.main.home.base.ArticleListAdapter;
import io.primas.util.LogManager;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class UserArticleListFragment extends RefreshListFragment<ArticleListAdapter.Item> implements
        ArticleListAdapter.OnArticleInfoClickListener {

    private static final String ARGS_ADDRESS = "args_address";

    /**
     * Overwritten by every refresh and load-more request and disposed by cancelRequest.
     */
    private Disposable              subscription;

    /**
     * The listed account; stays null when the fragment has no arguments, and avatar clicks are
     * compared against it.
     */
    private String                  address;

    /**
     * Puts the address in the arguments Bundle, which Android keeps when it recreates the
     * fragment, so address survives recreation; the fragment must be created through this method
     * for address to be set.
     */
    public static UserArticleListFragment newInstance(String address) {
        UserArticleListFragment articleInfoListFragment = new UserArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_ADDRESS, address);
        articleInfoListFragment.setArguments(bundle);
        return articleInfoListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            address = getArguments().getString(ARGS_ADDRESS);
        }
    }

    @Override
    protected RefreshListAdapter<ArticleListAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        ArticleListAdapter adapter = new ArticleListAdapter(getContext());
        adapter.setOnArticleInfoClickListener(this);
        return adapter;
    }

    /**
     * Besides the listed address and page, sends the EthDroid wallet address; pageSize is not
     * forwarded, and the consumers assume pages of 20.
     */
    @Override
    protected void requestRefreshPage(final int requestId, int page, int pageSize) {
        // Only the most recent request is held, so cancelRequest can dispose only that one; an
        // earlier call still in flight is no longer reachable.
        subscription = Api.getService(ArticleService.class)
                .getUserArticleInfo(address,
                        page,
                        EthDroid.getInstance().getAddress())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(getGetArticleInfoConsumer(requestId), getThrowableConsumer(requestId));
    }

    private Consumer<GetArticleInfoResponse> getGetArticleInfoConsumer(final int reqId) {
        return new Consumer<GetArticleInfoResponse>() {
            @Override
            public void accept(GetArticleInfoResponse response) throws Exception {
                // Either null counts as a failed refresh under the same request id, and is checked
                // before getData() is used.
                if (response == null || response.getData() == null) {
                    onRefreshFailed(reqId);
                    return;
                }
                // The list size is passed as the loaded count and decides the last argument: e.g.
                // 20 articles give Integer.MAX_VALUE, 7 articles give 7.
                List<ArticleInfo> dataList = response.getData().getUserArticles();
                // a full page of 20 means more items may follow
                onRefreshSuccess(reqId,
                        toItems(dataList),
                        dataList.size(),
                        dataList.size() >= 20 ? Integer.MAX_VALUE : dataList.size());
            }
        };
    }

    /**
     * Refresh error path: logs the throwable, then reports the request id as failed.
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
     * page is final so the load-more consumers can capture it and hand it back to
     * onLoadMoreSuccess.
     */
    @Override
    protected void requestLoadMorePage(final int requestId, final int page, int pageSize) {
        // Same request as refresh; only the callbacks differ, reporting through the load-more
        // hooks and passing page back.
        subscription = Api.getService(ArticleService.class)
                .getUserArticleInfo(address,
                        page,
                        EthDroid.getInstance().getAddress())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(getGetArticleInfoConsumer(requestId, page), getThrowableConsumer(requestId, page));
    }

    /**
     * Load-more version of the refresh consumer, with the same null checks and size rule but
     * reporting through the load-more hooks; e.g. page 3 with 20 results passes 3, 20 and
     * Integer.MAX_VALUE.
     */
    private Consumer<GetArticleInfoResponse> getGetArticleInfoConsumer(final int reqId, final int pageNum) {
        return new Consumer<GetArticleInfoResponse>() {
            @Override
            public void accept(GetArticleInfoResponse response) throws Exception {
                if (response == null || response.getData() == null) {
                    onLoadMoreFailed(reqId);
                    return;
                }
                List<ArticleInfo> dataList = response.getData().getUserArticles();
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
     * reqId is not compared; the isDisposed check skips a subscription that is already disposed.
     */
    @Override
    protected void cancelRequest(int reqId) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

    /**
     * Returns null for null input and an empty list for an empty one; otherwise wraps each article
     * in an ArticleSupportItem in the same order.
     */
    private ArrayList<ArticleListAdapter.Item> toItems(List<ArticleInfo> list) {
        if (list == null) {
            return null;
        }
        ArrayList<ArticleListAdapter.Item> items = new ArrayList<>();
        for (ArticleInfo articleInfo: list) {
            items.add(new ArticleListAdapter.ArticleSupportItem(articleInfo));
        }
        return items;
    }

    /**
     * With group infos present, the detail route gets them as an ArrayList object next to the
     * article DNA; otherwise it gets only the DNA.
     */
    @Override
    public void onArticleClick(ArticleSupport item) {
        if (item.getGroupInfos() != null) {
            ARouterUtil.build("/app/article/detail")
                    .withString("article_dna", item.getSupportArticle().getDNA())
                    .withObject("groups_info", Lists.newArrayList(item.getGroupInfos()))
                    .navigation();
        } else {
            ARouterUtil.go("/app/article/detail", "article_dna", item.getSupportArticle().getDNA());
        }
    }

    /**
     * Opens the clicked user's page only when that address differs from the listed one, ignoring
     * case, so tapping this user's own avatar stays on this list.
     */
    @Override
    public void onAvatarClick(String address) {
        if (!this.address.equalsIgnoreCase(address)) {
            ARouterUtil.go("/app/user/detail", "address", address);
        }
    }
}
