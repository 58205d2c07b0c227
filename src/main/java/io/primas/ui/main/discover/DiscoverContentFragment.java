/*
 * Shows the discover article feed as a paged list, with a recommendation banner as its header and
 * a tappable footer that loads the next page. Each refresh fires a request for recommendation
 * data, keeps the result in recommendResponse and rebuilds the banner header from it. A banner
 * click fetches recommended authors, merges them into that stored response and rebuilds the banner
 * at the clicked position, so the author path does nothing until a banner response has arrived.
 * Article and avatar taps, from list rows or from the banner through HeaderListener, go to the
 * same routing methods.
 */
package io.primas.ui.main.discover;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import io.primas.api.Api;
import io.primas.api.module.ArticleSupport;
import io.primas.api.response.GetArticlesResponse;
import io.primas.api.response.GetDiscoverRecommendResponse;
import io.primas.api.response.GetRecommendUserListResponse;
import io.primas.api.response.Resp;
import io.primas.api.service.ArticleService;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.BaseActivity;
import io.primas.ui.main.home.base.ArticleListAdapter;
import io.primas.ui.main.home.base.BaseArticleListFragment;
import io.primas.util.LogManager;
import io.primas.widget.refresh.RefreshListAdapter;
import io.reactivex.Observable;

public class DiscoverContentFragment extends BaseArticleListFragment implements
        DiscoverBannerBinder.HeaderListener,
        DiscoverFooterBinder.FooterListener {

    /**
     * Header binder currently shown; replaced on every banner rebuild and set to null when there
     * is no data to show.
     */
    private DiscoverBannerBinder bannerBinder;
    /**
     * Last recommendation data received; setUser later changes this same object in place, and the
     * author-merge path returns early while it is still null.
     */
    private GetDiscoverRecommendResponse recommendResponse;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate with this fragment as listener, so a footer tap reaches
        // onFooterClick and from there loadMore.
        setFooterBinder(new DiscoverFooterBinder(this));
    }

    @Override
    protected RefreshListAdapter<ArticleListAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        ArticleListAdapter adapter = new ArticleListAdapter(getContext(), false);
        // Row callbacks are sent to this fragment's own handlers, so list rows and the banner open
        // the same screens.
        adapter.setOnArticleInfoClickListener(new ArticleListAdapter.OnArticleInfoClickListener() {

            @Override
            public void onArticleClick(ArticleSupport articleSupport) {
                DiscoverContentFragment.this.onArticleClick(articleSupport);
            }

            @Override
            public void onAvatarClick(String address) {
                DiscoverContentFragment.this.onAddressClick(address);
            }

        });

        return adapter;
    }

    @Override
    protected Observable<GetArticlesResponse> requestArticles(int nextPage) {
        // The page number comes from the base class paging, which also decides when to ask for the
        // next page.
        return Api.getService(ArticleService.class).getDiscoverArticles(nextPage);
    }

    @Override
    public void onArticleClick(ArticleSupport articleSupport) {
        ((BaseActivity) getActivity()).trackEvent("article_from_discover");
        // Arguments after the route path are key and value pairs; the cast above needs a
        // BaseActivity host, and getSupportArticle must not be null.
        ARouterUtil.go(
                "/app/article/detail",
                "article_dna", articleSupport.getSupportArticle().getDNA(),
                "group_dna", articleSupport.getSupportArticle().getGroupDNA(),
                "article_from_discover", "true"
        );
    }

    @Override
    public void onAddressClick(String address) {
        ARouterUtil.go(
                "/app/user/detail",
                "address", address
        );
    }

    /**
     * Every refresh also fetches the banner again, and it does so before the article page is
     * requested.
     */
    @Override
    protected void requestRefreshPage(int requestId, int page, int pageSize) {
        // This only starts the banner request; it completes on its own, with no tie to requestId,
        // so the banner may arrive before or after the page.
        loadDiscoverRecommend();
        super.requestRefreshPage(requestId, page, pageSize);
    }

    @SuppressLint("CheckResult")
    private void loadDiscoverRecommend() {
        // The returned Disposable is dropped, so nothing here cancels the request; the isAdded
        // check in showBanner covers a reply that comes after the fragment is detached.
        Api.getService(ArticleService.class)
                .getRecommendHomepage()
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(
                        resp -> handleRecommendResponse(resp),
                        LogManager::logException
                );
    }

    /**
     * A null reply or null data keeps the current banner; a thrown exception, such as a failed
     * cast, goes to the logging error consumer through the subscribe lambda.
     */
    private void handleRecommendResponse(Resp resp) throws Exception {
        if (resp == null || resp.getData() == null) {
            return;
        }
        recommendResponse = (GetDiscoverRecommendResponse) resp.getData();
        showBanner(recommendResponse);
    }

    /**
     * A null response clears the header, because a null binder is passed to setHeaderBinder.
     */
    protected void showBanner(GetDiscoverRecommendResponse res) {
        if (!isAdded()) {
            return;
        }
        if (res != null) {
            bannerBinder = new DiscoverBannerBinder((BaseActivity) getActivity(), res, this);
        } else {
            bannerBinder = null;
        }
        setHeaderBinder(bannerBinder);
    }

    /**
     * Same rebuild as showBanner, but the header is placed at the given position, which comes from
     * the banner click.
     */
    protected void showBannerAt(GetDiscoverRecommendResponse res, int position) {
        if (!isAdded()) {
            return;
        }
        if (res != null) {
            bannerBinder = new DiscoverBannerBinder((BaseActivity) getActivity(), res, this);
        } else {
            bannerBinder = null;
        }
        setHeaderBinderAt(bannerBinder, position);
    }

    /* Footer Listener */
    @Override
    public void onFooterClick() {
        loadMore();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onHeaderClick(int position) {
        // The clicked position is carried through the request so the rebuilt banner goes back to
        // the same place.
        Api.getService(ArticleService.class)
                .getRecommendAuthors()
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .subscribe(
                        resp -> handleUserListResponse(position, resp),
                        LogManager::logException);
    }

    private void handleUserListResponse(int position, GetRecommendUserListResponse resp) throws Exception {
        // An empty author list, for example size 0, leaves the banner as it is rather than showing
        // an empty author section.
        if (resp == null || resp.getData() == null ||
                resp.getData().getUserList() == null ||
                resp.getData().getUserList().size() == 0) {
            return;
        }
        // With no banner data yet there is nothing to merge the authors into, so they are dropped.
        if (recommendResponse == null) {
            return;
        }
        recommendResponse.setUser(resp.getData());
        showBannerAt(recommendResponse, position);
    }

}
