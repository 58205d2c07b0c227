/*
 * Hosts the home screen: a sliding tab header bound to a ViewPager, with scan and search buttons.
 * The tab titles come from a string array resource. Each page shows either its content fragment or
 * NotLoggedFragment, depending on the login state when the pager creates it. The scan button needs
 * an authorized user and the camera permission before it starts scanning. Search opens the search
 * route tagged with a fixed source value.
 */
package io.primas.ui.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.primas.R;
import io.primas.api.module.LocalUser;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.BaseActivity;
import io.primas.ui.ImmersionBarFragment;
import io.primas.ui.main.MainActivity;
import io.primas.ui.main.NotLoggedFragment;
import io.primas.ui.main.group.tab.GroupJoinedTab;
import io.primas.ui.main.home.tab.HomeTabFragment;
import io.primas.util.ScanningUtil;
import io.primas.util.ToastUtil;

public class HomeFragment extends ImmersionBarFragment {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mHeaderTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindArray(R.array.home_tab)
    String[] mHomeTab;

    /**
     * Stored in onCreate, then used both for the permission request and for the scan that follows
     * it.
     */
    private Activity activity;

    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
        activity = getActivity();
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        setupTabs();
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.btn_header_scan, R.id.btn_header_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_header_scan:
                // A user who is not authorized is sent to the account screen, but only when the
                // host is MainActivity; otherwise the tap does nothing.
                if (LocalUser.isAuthorized()) {
                    // The permission is requested on every tap, and the granted flag arrives in
                    // onCameraPermissionResult.
                    new RxPermissions(activity)
                            .request(new String[]{"android.permission.CAMERA"})
                            .subscribe(this::onCameraPermissionResult);
                } else if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).goToAccount();
                }
                break;
            case R.id.btn_header_search:
                ARouterUtil.go("/app/search", new String[]{"route_from", "\u9996\u9875"});
                break;
        }
    }

    private void onCameraPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            ((BaseActivity) activity).trackEvent("scan", new String[]{"event_from_params", "\u9996\u9875"});
            ScanningUtil.startScan(activity);
        } else {
            // A denied permission only shows a short toast and does not start a scan.
            ToastUtil.showShortToast(getString(R.string.permission_camera));
        }
    }

    private void setupTabs() {
        // The child fragment manager keeps the tab fragments owned by this fragment rather than by
        // the activity.
        mViewPager.setAdapter(new TabsAdapter(getChildFragmentManager()));
        mHeaderTabLayout.setViewPager(mViewPager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    private class TabsAdapter extends FragmentPagerAdapter {

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows the title array, so the array and getItem must stay in step.
            return mHomeTab.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is the home feed and position 1 the joined groups. Each is chosen by
            // LocalUser.isAuthorized when the pager asks for the page.
            switch (position) {
                case 1:
                    return LocalUser.isAuthorized() ? GroupJoinedTab.newInstance() : NotLoggedFragment.createInstance();
                case 0:
                    return LocalUser.isAuthorized() ? HomeTabFragment.newInstance() : NotLoggedFragment.createInstance();
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mHomeTab[position];
        }
    }
}
