/*
 * Loads pages of articles for a pull-to-refresh list and hands them to the inherited refresh
 * logic. A subclass supplies requestArticles and the two click handlers, and createAdapter wires
 * the adapter's clicks back to those handlers. Refresh and load-more requests each subscribe
 * through the IO schedulers helper and stop at DESTROY_VIEW. Results reach showArticles or
 * showMoreArticles, and errors reach the matching error handler; each then calls the onRefresh or
 * onLoadMore callback with the same requestId. The latest subscription is kept so that
 * cancelRequest can dispose it.
 */
package io.primas.ui.main.home.base;

import android.support.v7.widget.RecyclerView;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.primas.api.module.ArticleInfo;
import io.primas.api.module.ArticleSupport;
import io.primas.api.response.GetArticlesResponse;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseArticleListFragment extends RefreshListFragment<ArticleListAdapter.Item> {

    /**
     * Holds only the most recent subscription. Each new refresh or load-more overwrites it, so
     * cancelRequest can reach just that one.
     */
    private Disposable disposable;

    @Override
    protected RefreshListAdapter<ArticleListAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        ArticleListAdapter adapter = new ArticleListAdapter(getContext());
        // The anonymous listener forwards to the abstract methods, so subclasses handle clicks
        // without touching the adapter.
        adapter.setOnArticleInfoClickListener(new ArticleListAdapter.OnArticleInfoClickListener() {

            @Override
            public void onArticleClick(ArticleSupport articleSupport) {
                BaseArticleListFragment.this.onArticleClick(articleSupport);
            }

            @Override
            public void onAvatarClick(String address) {
                BaseArticleListFragment.this.onAddressClick(address);
            }
        });
        return adapter;
    }

    @Override
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        // pageSize is not forwarded, so requestArticles receives only the page index.
        // bindUntilEvent ends the stream when the view is destroyed, so the callbacks do not run
        // against a destroyed view.
        disposable = requestArticles(page)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(response -> showArticles(requestId, response), e -> showLoadError(requestId, e));
    }

    private void showArticles(int requestId, GetArticlesResponse response) throws Exception {
        // A null response or a null data list counts as a failure, the same as a network error.
        // For a page of 7 articles the call passes 7 both as the count and as the last argument.
        // For 20 or more articles the last argument becomes Integer.MAX_VALUE.
        if (response != null && response.getData() != null) {
            List<ArticleInfo> data = response.getData();
            // A full page of 20 means more articles may follow
            onRefreshSuccess(requestId, toItems(data), data.size(), data.size() >= 20 ? Integer.MAX_VALUE : data.size());
        } else {
            onRefreshFailed(requestId);
        }
    }

    private void showLoadError(int requestId, Throwable e) throws Exception {
        onRefreshFailed(requestId);
    }

    @Override
    protected void requestLoadMorePage(int requestId, int page, int pageSize) {
        disposable = requestArticles(page)
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(response -> showMoreArticles(requestId, page, response), e -> showMoreError(requestId, e));
    }

    private void showMoreArticles(int requestId, int page, GetArticlesResponse response) throws Exception {
        if (response != null && response.getData() != null) {
            List<ArticleInfo> data = response.getData();
            // Uses the same sizing rule as showArticles, with the page index added so the base
            // class knows which page arrived.
            onLoadMoreSuccess(requestId, toItems(data), page, data.size(), data.size() >= 20 ? Integer.MAX_VALUE : data.size());
        } else {
            onLoadMoreFailed(requestId);
        }
    }

    private void showMoreError(int requestId, Throwable e) throws Exception {
        onLoadMoreFailed(requestId);
    }

    @Override
    protected void cancelRequest(int requestId) {
        // requestId is not consulted. Whatever subscription was stored last is disposed, and one
        // that is already disposed is left alone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Wraps each ArticleInfo in an ArticleSupportItem and keeps the order. A null list gives null.
     */
    private ArrayList<ArticleListAdapter.Item> toItems(List<ArticleInfo> list) {
        if (list == null) {
            return null;
        }
        ArrayList<ArticleListAdapter.Item> items = new ArrayList<>();
        for (ArticleInfo articleInfo : list) {
            items.add(new ArticleListAdapter.ArticleSupportItem(articleInfo));
        }
        return items;
    }

    public abstract void onArticleClick(ArticleSupport articleSupport);

    public abstract void onAddressClick(String address);

    /**
     * Called for both refresh and load-more with the page index. The returned stream must emit the
     * response for that page.
     */
    protected abstract Observable<GetArticlesResponse> requestArticles(int page);
}
