/*
 * Loads the collected articles of the address EthDroid reports from the article service, 20 per
 * page, and hands them to the RefreshListFragment base as list items. Refresh and load-more build
 * the same request and differ only in the callbacks that report back. A missing response body
 * counts as a failure. The most recent request is kept so cancelRequest can stop it, and an
 * ArticleCollectionEvent reloads the list.
 */
package io.primas.ui.main.mine.collect;

import android.support.v7.widget.RecyclerView;

import io.primas.api.Api;
import io.primas.api.module.ArticleInfo;
import io.primas.api.module.ArticleSupport;
import io.primas.api.response.GetArticlesResponse;
import io.primas.api.service.ArticleService;
import io.primas.ethdroid.EthDroid;
import io.primas.event.ArticleCollectionEvent;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.main.home.base.ArticleListAdapter;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("unchecked")
public class MineCollectFragment extends RefreshListFragment<ArticleListAdapter.Item> implements
    ArticleListAdapter.OnArticleInfoClickListener {

    /**
     * Holds only the most recently started request; each new refresh or load-more overwrites it.
     */
    private Disposable mDisposable;

    @Override
    protected RefreshListAdapter<ArticleListAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        ArticleListAdapter adapter = new ArticleListAdapter(getContext());
        adapter.setOnArticleInfoClickListener(this);
        return adapter;
    }

    @Override
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        String address = EthDroid.getInstance().getAddress();
        // Integer division gives whole seconds since the epoch and drops the remainder, so 12,345
        // ms becomes 12.
        long timeStamp = System.currentTimeMillis() / 1000;

        // the service takes an item offset, pages hold 20 items
        mDisposable = Api.getService(ArticleService.class)
            .getUserCollectedArticles(address, timeStamp, page * 20)
            .compose(bindToLifecycle())
            .compose(RxSchedulersHelper.ioToMain())
            .subscribe(
                response -> onFirstPageLoaded(requestId, response),
                throwable -> onFirstPageError(requestId, throwable)
            );
    }

    /**
     * A null response or null data is reported as a failed refresh, while an empty list succeeds
     * with zero items. For data, the last argument is Integer.MAX_VALUE when 20 or more articles
     * come back and the real count otherwise: 20 gives Integer.MAX_VALUE, 7 gives 7.
     */
    private void onFirstPageLoaded(int what, GetArticlesResponse response) throws Exception {
        List<ArticleInfo> articles;
        if (response == null || response.getData() == null) {
            onRefreshFailed(what);
        } else {
            articles = response.getData();
            // a full page means more may follow
            onRefreshSuccess(what, toItems(articles),
                articles.size(),
                articles.size() >= 20 ? Integer.MAX_VALUE : articles.size()
            );
        }
    }

    /**
     * Every error is reported as a failed refresh; the throwable itself is not inspected.
     */
    private void onFirstPageError(int what, Throwable e) throws Exception {
        onRefreshFailed(what);
    }

    @Override
    protected void requestLoadMorePage(int requestId, int page, int pageSize) {
        String address = EthDroid.getInstance().getAddress();
        long timeStamp = System.currentTimeMillis() / 1000;

        // Uses the same offset rule as refresh, so loading page 3 asks for items from offset 60.
        mDisposable = Api.getService(ArticleService.class)
            .getUserCollectedArticles(address, timeStamp, page * 20)
            .compose(bindToLifecycle())
            .compose(RxSchedulersHelper.ioToMain())
            .subscribe(response -> onNextPageLoaded(requestId, page, response),
                throwable -> onNextPageError(requestId, throwable));
    }

    /**
     * Hands the requested page number back with the items. A null response or null data fails the
     * load-more, and the last argument follows the same 20-item rule as refresh.
     */
    private void onNextPageLoaded(int what, int pageNo, GetArticlesResponse response)
        throws Exception {
        List<ArticleInfo> articles;
        if (response == null || response.getData() == null) {
            onLoadMoreFailed(what);
        } else {
            articles = response.getData();
            onLoadMoreSuccess(what, toItems(articles), pageNo,
                articles.size(),
                articles.size() >= 20 ? Integer.MAX_VALUE : articles.size()
            );
        }
    }

    private void onNextPageError(int what, Throwable e) throws Exception {
        onLoadMoreFailed(what);
    }

    /**
     * Disposes whichever request was started last, whatever id is passed, and does nothing if
     * there is none or it is already disposed.
     */
    @Override
    protected void cancelRequest(int what) {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Wraps each article in an ArticleSupportItem in order; a null list yields null, and an empty
     * list yields an empty item list.
     */
    private ArrayList<ArticleListAdapter.Item> toItems(List<ArticleInfo> articleInfoList) {
        if (articleInfoList == null) return null;
        ArrayList<ArticleListAdapter.Item> items = new ArrayList<>();
        for (ArticleInfo articleInfo : articleInfoList) {
            items.add(new ArticleListAdapter.ArticleSupportItem(articleInfo));
        }
        return items;
    }

   /**
    * Route extras are alternating key and value strings: the article's DNA and its group DNA.
    */
   @Override
    public void onArticleClick(ArticleSupport articleSupport) {
        ARouterUtil.go("/app/article/detail",
            new String[]{"article_dna", articleSupport.getSupportArticle().getDNA(),
                 "group_dna", articleSupport.getSupportArticle().getGroupDNA()});
    }

    @Override
    public void onAvatarClick(String address) {
        ARouterUtil.go("/app/user/detail", new String[]{"address", address});
    }

    /**
     * Each ArticleCollectionEvent, delivered on the main thread, reloads the list through the base
     * refresh().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ArticleCollectionEvent event) {
        refresh();
    }
}
