/*
 * Hosts the discover screen layout with a dark status bar font, and opens the search screen when
 * the search button is tapped.
 */
package io.primas.ui.main.discover;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.ImmersionBarFragment;

public class DiscoverFragment extends ImmersionBarFragment {

    /**
     * An empty Bundle is attached so getArguments is never null for this fragment.
     */
    public static DiscoverFragment newInstance() {
        Bundle args = new Bundle();
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The binding itself is done by DiscoverFragment_ViewBinding, which wraps this call in a
     * debouncing listener.
     */
    @OnClick(R.id.discover_search_btn)
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.discover_search_btn:
                // route_from tells the search screen which screen opened it.
                ARouterUtil.go("/app/search", "route_from", "发现");
                break;
        }
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2F);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_discover;
    }

}
