/*
 * Shows the group screen as a TabLayout tied to a ViewPager with two pages. The first page lists
 * joined groups, or a not-logged-in page when the user is not authorized, and the second page lets
 * the user discover groups. Tab titles come from the group_tab string array. The views, that array
 * and the add-button handler are filled in by GroupFragment_ViewBinding, and setupTabs needs them
 * in place. The add button is passed on to MainActivity only when that activity hosts the
 * fragment.
 */
package io.primas.ui.main.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.module.LocalUser;
import io.primas.ui.ImmersionBarFragment;
import io.primas.ui.main.MainActivity;
import io.primas.ui.main.NotLoggedFragment;
import io.primas.ui.main.group.tab.GroupDiscoverTab;
import io.primas.ui.main.group.tab.GroupJoinedTab;

public class GroupFragment extends ImmersionBarFragment {

    @BindView(R.id.tab_layout)
    TabLayout mHeaderTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Its length sets the page count, and its entries give the tab titles by position.
     */
    @BindArray(R.array.group_tab)
    String[] mGroupTab;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2F);
    }

    @OnClick(R.id.btn_header_add)
    public void onClick(View view) {
        // Under any other host activity the tap does nothing.
        if (view.getId() == R.id.btn_header_add && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onCreateGroupClick();
        }
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        setupTabs();
    }

    private void setupTabs() {
        // The child fragment manager ties the tab pages to this fragment's lifecycle instead of
        // the activity's.
        mViewPager.setAdapter(new TabsAdapter(getChildFragmentManager()));
        // The tab titles come from the adapter's getPageTitle, so the tabs match the pager pages
        // one for one.
        mHeaderTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group;
    }

    private class TabsAdapter extends FragmentPagerAdapter {
        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // getItem builds pages only for positions 0 and 1, so the array length and those cases
            // must agree.
            return mGroupTab.length;
        }

        @Override
        public Fragment getItem(final int position) {
            switch (position) {
                case 0:
                    // FragmentPagerAdapter calls getItem only when it has no fragment for a
                    // position, so the login check runs when this page is first built, not on
                    // every visit.
                    return LocalUser.isAuthorized() ? GroupJoinedTab.newInstance() : NotLoggedFragment.createInstance();
                case 1:
                    return GroupDiscoverTab.newInstance();
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mGroupTab[position];
        }
    }
}
