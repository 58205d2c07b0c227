/*
 * Loads the articles published by the address EthDroid reports, 20 per page, and hands them to the
 * RefreshListFragment base as list items, using the same refresh, load-more and cancel flow as the
 * collected-articles list. It must be attached to a MineContentActivity. When an article is
 * opened, it forwards that activity's transferGroupDna along with a "mine_content" flag and tracks
 * the open with the article's title.
 */
package io.primas.ui.main.mine.content;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import io.primas.api.Api;
import io.primas.api.module.ArticleSupport;
import io.primas.api.module.UserArticle;
import io.primas.api.response.GetUserArticleResponse;
import io.primas.api.service.ArticleService;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.BaseActivity;
import io.primas.ui.main.home.base.ArticleListAdapter;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.refresh.RefreshListFragment;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class MineContentFragment extends RefreshListFragment<ArticleListAdapter.Item> implements ArticleListAdapter.OnArticleInfoClickListener {

    /**
     * Host captured in onAttach; read only in onArticleClick, for transferGroupDna.
     */
    private MineContentActivity activity;
    /**
     * Holds only the latest request; a new one overwrites it, so cancelRequest stops just that
     * one.
     */
    private Disposable mDisposable;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        this.activity = (MineContentActivity) activity;
    }

    @Override
    protected RefreshListAdapter<ArticleListAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        ArticleListAdapter adapter = new ArticleListAdapter(getContext());
        adapter.setOnArticleInfoClickListener(this);
        return adapter;
    }

    @Override
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        String address = EthDroid.getInstance().getAddress();
        // Whole seconds since the epoch by integer division, so 12,345 ms becomes 12.
        long timeStamp = System.currentTimeMillis() / 1000;

        // the service takes an item offset, pages hold 20 items
        mDisposable = Api.getService(ArticleService.class)
            .getUserPublishedArticles(address, timeStamp, page * 20)
            .compose(bindToLifecycle())
            .compose(RxSchedulersHelper.ioToMain())
            .subscribe(
                response -> onFirstPageLoaded(requestId, response),
                throwable -> onFirstPageError(requestId, throwable)
            );
    }

    /**
     * A null response or null data is a failed refresh; otherwise an empty list succeeds with zero
     * items. The last argument is Integer.MAX_VALUE for 20 or more articles and the actual count
     * below that, so 7 gives 7.
     */
    private void onFirstPageLoaded(int what, GetUserArticleResponse response) throws Exception {
        List<UserArticle> articles;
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

    private void onFirstPageError(int what, Throwable e) throws Exception {
        onRefreshFailed(what);
    }

    @Override
    protected void requestLoadMorePage(int requestId, int page, int pageSize) {
        String address = EthDroid.getInstance().getAddress();
        long timeStamp = System.currentTimeMillis() / 1000;

        // Load-more uses the same offset rule as refresh, so page 2 requests from item 40.
        mDisposable = Api.getService(ArticleService.class)
            .getUserPublishedArticles(address, timeStamp, page * 20)
            .compose(bindToLifecycle())
            .compose(RxSchedulersHelper.ioToMain())
            .subscribe(response -> onNextPageLoaded(requestId, page, response),
                throwable -> onNextPageError(requestId, throwable));
    }

    /**
     * Returns the requested page number along with the items. A null response or null data fails
     * the load-more, and the last argument follows the same 20-item rule as refresh.
     */
    private void onNextPageLoaded(int what, int pageNo, GetUserArticleResponse response)
        throws Exception {
        List<UserArticle> articles;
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
     * Disposes the last started request whatever id is passed; nothing happens if there is none or
     * it is already disposed.
     */
    @Override
    protected void cancelRequest(int what) {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Wraps each UserArticle in an ArticleSupportItem in order; a null list gives null back.
     */
    private ArrayList<ArticleListAdapter.Item> toItems(List<UserArticle> userArticles) {
        if (userArticles == null) return null;
        ArrayList<ArticleListAdapter.Item> items = new ArrayList<>();
        for (UserArticle userArticle : userArticles) {
            items.add(new ArticleListAdapter.ArticleSupportItem(userArticle));
        }
        return items;
    }

    /**
     * Extras are alternating key and value strings. transferGroupDna comes from the host activity
     * and is null if its intent lacked the extra. The tracking call casts the host to
     * BaseActivity.
     */
    @Override
    public void onArticleClick(ArticleSupport articleSupport) {
        ARouterUtil.go("/app/article/detail",
            new String[]{"article_dna", articleSupport.getSupportArticle().getDNA(), "mine_content", "yes", "transfer_group_dna", activity.transferGroupDna});
        ((BaseActivity) getActivity()).trackEvent("articles_articles_detail", new String[]{"article_title", articleSupport.getSupportArticle().getTitle()});
    }

    @Override
    public void onAvatarClick(String address) {
        ARouterUtil.go("/app/user/detail", new String[]{"address", address});
    }
}
