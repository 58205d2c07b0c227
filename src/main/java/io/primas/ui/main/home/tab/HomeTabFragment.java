/*
 * Shows the home tab's article list: it fetches articles for the current wallet address and routes
 * taps on articles and avatars to their detail screens through ARouterUtil.
 */
package io.primas.ui.main.home.tab;

import android.os.Bundle;
import android.support.annotation.Nullable;

import io.primas.api.Api;
import io.primas.api.module.ArticleSupport;
import io.primas.api.module.Group;
import io.primas.api.response.GetArticlesResponse;
import io.primas.api.service.ArticleService;
import io.primas.ethdroid.EthDroid;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.main.home.base.BaseArticleListFragment;
import io.reactivex.Observable;

public class HomeTabFragment extends BaseArticleListFragment {

    public static HomeTabFragment newInstance() {
        HomeTabFragment fragment = new HomeTabFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }

    @Override
    protected Observable<GetArticlesResponse> requestArticles(int page) {
        String address = EthDroid.getInstance().getAddress();
        // The time is in seconds since the epoch and is sent with the request. page * 20 gives the
        // offset, so page 0 starts at 0 and page 3 at 60, which matches the 20-item page size
        // checked in the base class.
        long nowTime = System.currentTimeMillis() / 1000;
        return Api.getService(ArticleService.class)
                .getArticles(address,
                        nowTime,
                        page * 20);
    }

    @Override
    public void onArticleClick(ArticleSupport articleSupport) {
        // group_dna is the DNA of the first group, or an empty string when the group list is null
        // or empty.
        ARouterUtil.go("/app/article/detail", new String[]{
                "article_dna", articleSupport.getSupportArticle().getDNA(),
                "group_dna", articleSupport.getGroupInfos() == null || articleSupport.getGroupInfos().size() == 0
                        ? "" : ((Group) articleSupport.getGroupInfos().get(0)).getDNA()
        });
    }

    @Override
    public void onAddressClick(String address) {
        ARouterUtil.go("/app/user/detail", new String[]{"address", address});
    }
}
