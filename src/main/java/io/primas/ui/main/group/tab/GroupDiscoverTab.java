/*
 * Shows a banner header above a single, unpaginated list of discover groups and sends taps to app
 * routes. The base fragment drives loading through requestBanners and requestGroups, and
 * convertGroups wraps each returned Group as a GroupItem for the GroupTabAdapter. Taps come back
 * through onGroupClick and onBannerClick, which build ARouterUtil calls from alternating key and
 * value strings. The footer tap just runs refresh again.
 */
package io.primas.ui.main.group.tab;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.Banner;
import io.primas.api.module.Group;
import io.primas.api.response.GetBannerResponse;
import io.primas.api.response.GetGroupsResponse;
import io.primas.api.service.GroupService;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.main.group.base.BannerRefreshListFragment;
import io.primas.ui.main.group.base.GroupTabAdapter;
import io.primas.widget.refresh.RefreshListAdapter;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class GroupDiscoverTab extends BannerRefreshListFragment<GroupTabAdapter.Item> implements GroupTabAdapter.OnGroupClickListener {

    private Context context;

    public static GroupDiscoverTab newInstance() {
        GroupDiscoverTab tab = new GroupDiscoverTab();
        tab.setArguments(new Bundle());
        return tab;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
        // createAdapter hands this cached context to the adapter, so it depends on onCreate having
        // run first.
        context = getContext();
    }

    @Override
    protected int getBannerLayoutId() {
        return R.layout.view_banner;
    }

    @Override
    protected boolean isPaginated() {
        // The whole list comes from one request, which matches requestGroups ignoring its page
        // argument.
        return false;
    }

    @Override
    protected boolean isFooterEnabled() {
        return true;
    }

    @Override
    protected RefreshListAdapter<GroupTabAdapter.Item, ? extends RecyclerView.ViewHolder> createAdapter() {
        GroupTabAdapter adapter = new GroupTabAdapter(context);
        adapter.setOnGroupClickListener(this);
        return adapter;
    }

    @Override
    protected Observable<GetBannerResponse> requestBanners() {
        return Api.getService(GroupService.class).getBannerResources();
    }

    @Override
    protected Observable<GetGroupsResponse> requestGroups(int page) {
        // The page number is not forwarded, so every call asks for the same discover list.
        return Api.getService(GroupService.class).getDiscoverGroups();
    }

    @Override
    protected ArrayList<GroupTabAdapter.Item> convertGroups(List<Group> groups) {
        // A null list gives null back rather than an empty list, while an empty list gives an
        // empty item list.
        if (groups == null) {
            return null;
        }

        ArrayList<GroupTabAdapter.Item> items = new ArrayList<>();
        for (Group group : groups) {
            items.add(new GroupTabAdapter.GroupItem(group));
        }

        return items;
    }

    @Override
    public void onGroupClick(Group group) {
        ARouterUtil.go("/app/group/detail", new String[]{"group_dna", group.getDNA()});
    }

    @Override
    protected void onBannerClick(Banner banner) {
        // Each banner type opens its own route, and a type not listed here does nothing when
        // tapped.
        switch (banner.getBannerType()) {
            case GROUP:
                ARouterUtil.go("/app/group/detail", new String[]{"group_dna", banner.getGroupDNA()});
                break;
            case ARTICLE:
                // The group key is added only when the banner has a non-empty group DNA. For
                // example, an article banner with no group opens the article detail with
                // article_dna alone.
                if (!TextUtils.isEmpty(banner.getGroupDNA())) {
                    ARouterUtil.go("/app/article/detail", new String[]{"article_dna", banner.getArticleDNA(),
                            "group_dna", banner.getGroupDNA()});
                } else {
                    ARouterUtil.go("/app/article/detail", new String[]{"article_dna", banner.getArticleDNA()});
                }
                break;
            case AUTHOR:
                ARouterUtil.go("/app/user/detail", new String[]{"address", banner.getAddress()});
                break;
            case LINK:
                // The page title comes from the banner's resource field and the address from its
                // URL.
                ARouterUtil.go("/app/web", new String[]{"web_url", banner.getURL(),
                        "web_title", banner.getResource()});
                break;
        }
    }

    @Override
    protected void onFooterClick() {
        // The footer acts as a retry that reloads the whole list.
        refresh();
    }
}
