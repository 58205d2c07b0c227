/*
 * Shows a user's profile for the address given to the "/app/user/detail" route: a collapsing
 * header with name, avatar, blurred background, hp and score, above a tab pager of that user's
 * articles and groups. onPostCreated has ARouter inject address first and compares it with the
 * EthDroid account to set isSelf. It then hooks the app bar offset so the background hides once
 * collapsed, and starts loadUserInfo. The response goes to showUserInfo, which fills the header
 * and stores userInfo before building TabsAdapter, whose fragments read userInfo's address. Back
 * and edit clicks reach onClick through the view binding.
 */
package io.primas.ui.detail.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;
import io.primas.api.Api;
import io.primas.api.module.LocalUser;
import io.primas.api.module.UserInfo;
import io.primas.api.response.GetUserInfoResponse;
import io.primas.api.service.UserService;
import io.primas.db.module.Account;
import io.primas.ethdroid.EthDroid;
import io.primas.helper.rx.LoadingSubscriber;
import io.primas.helper.rx.RxSchedulersHelper;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.ui.ImmersionBarActivity;
import io.primas.util.LocaleUtil;
import io.primas.util.LogManager;
import io.primas.util.StringUtil;
import io.primas.util.ToastUtil;

@Route(path = "/app/user/detail")
public class UserDetailActivity extends ImmersionBarActivity {

    /**
     * These views are assigned by UserDetailActivity_ViewBinding from the layout ids and set back
     * to null by its unbind.
     */
    @BindView(R.id.status_bar_view)
    View                        mStatusBar;
    @BindView(R.id.flexible_appbar)
    AppBarLayout                appBarLayout;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout     mCollapsingToolbar;
    @BindView(R.id.toolbar_back)
    ImageView                   mGroupBack;

    @BindView(R.id.user_background)
    ImageView                   mUserBackgroundView;
    @BindView(R.id.user_avatar)
    RoundedImageView            mUserAvatarView;
    @BindView(R.id.user_edit)
    TextView                    mUserEdit;
    @BindView(R.id.user_name)
    TextView                    mUserName;
    @BindView(R.id.user_level)
    TextView                    mineLevel;
    @BindView(R.id.user_hp)
    TextView                    mineHp;
    @BindView(R.id.user_sum_hp)
    TextView                    sumHp;

    @BindView(R.id.tab_layout)
    SlidingTabLayout            mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager                   mViewPager;

    /**
     * Tab titles: the mine set is used when the address is the account's own, the user set
     * otherwise; the chosen array's length sets the pager's tab count.
     */
    @BindArray(R.array.user_detail_tab)
    String[]                    mUserDetailTab;
    @BindArray(R.array.mine_detail_tab)
    String[]                    mMineDetailTab;

    @BindColor(R.color.white)
    int                         mColorWhite;
    @BindColor(R.color.transparent)
    int                         mColoTransparent;

    /**
     * Null until ARouter.inject in onPostCreated copies the "address" intent extra.
     */
    @Autowired(name = "address")
    public String               address;
    /**
     * Null until user info loads; the page listener and TabsAdapter read it, and both are created
     * only after it is set.
     */
    public UserInfo             userInfo;

    /**
     * The last state applied to the background, so setHeaderCollapsed acts only on changes.
     */
    private boolean             headerCollapsed;
    private boolean             isSelf;
    /**
     * Zero means not yet measured: each offset callback retries until getMeasuredHeight returns
     * nonzero, and the value is then kept.
     */
    private int                 toolbarHeight;

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // Fills the routed fields from the intent extras through UserDetailActivity$$ARouter$$Autowired.
        ARouter.getInstance().inject(this);
        // With no account, isSelf is false and the edit button stays hidden.
        Account account = EthDroid.getInstance().getAccount();
        isSelf = account != null && account.getAddress().equalsIgnoreCase(address);
        mUserEdit.setVisibility(isSelf ? View.VISIBLE : View.GONE);

        appBarLayout.addOnOffsetChangedListener(
                (AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                    if (toolbarHeight == 0) {
                        toolbarHeight = mCollapsingToolbar.getMeasuredHeight();
                    }
                    // verticalOffset is 0 when fully expanded and negative while collapsing; e.g.
                    // with a 480 px toolbar, -480 gives 0 and counts as collapsed, while -300
                    // gives 180 and does not.
                    setHeaderCollapsed(toolbarHeight + verticalOffset <= 0);
                });

        loadUserInfo();
    }

    /**
     * Requests info for address with the current locale's language code and the local session key;
     * bindToLifecycle ties the subscription to this activity's lifecycle.
     */
    @SuppressLint("CheckResult")
    private void loadUserInfo() {
        Api.getService(UserService.class)
                .getUserInfo(address,
                        LocaleUtil.getLanguageType().getCode(),
                        LocalUser.get().getSessionkey())
                .compose(RxSchedulersHelper.applyIoSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new LoadingSubscriber<GetUserInfoResponse>(this) {
                    @Override
                    public void onData(GetUserInfoResponse response) {
                        // When the data is null, showUserInfo returns without touching the screen.
                        showUserInfo(response.getData());
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        LogManager.logException(t);
                        ToastUtil.showShortToast("");
                    }
                });
    }

    /**
     * Returns early on null, leaving the header unfilled and creating no tabs. The avatar and
     * blurred background load only when the file path is not blank.
     */
    private void showUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        this.userInfo = userInfo;

        mUserName.setText(userInfo.getName());
        if (StringUtil.isNotBlank(userInfo.getFilePath())) {
            ImageLoader.load(this, mUserAvatarView, userInfo.getFilePath(), R.drawable.ico_avatar);
            ImageLoader.loadBlurred(this,
                    mUserBackgroundView,
                    userInfo.getFilePath(),
                    R.drawable.bg_group_detail,
                    375, 160);
        }

        mineHp.setText(userInfo.getHp());
        // The value is prefixed with a slash so that, next to the hp view, it reads as hp over
        // total, e.g. "/100".
        sumHp.setText("/" + userInfo.getTotalHp());
        mineLevel.setText(userInfo.getScore());

        // The tabs are built here rather than in onPostCreated because TabsAdapter.getItem reads
        // userInfo, which is set only above.
        String[] tabStrings = isSelf ? mMineDetailTab : mUserDetailTab;
        mViewPager.setAdapter(new TabsAdapter(getSupportFragmentManager(), tabStrings));
        // Keeps two pages on each side alive, so with two tabs neither list fragment is destroyed
        // when switching.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                // Index 0 is tracked as the posts tab and 1 as the groups tab, both with the
                // author's name; other indices track nothing.
                switch (position) {
                    case 0:
                        trackEvent("author_detail_posts", "author_name", UserDetailActivity.this.userInfo.getName());
                        break;
                    case 1:
                        trackEvent("author_detail_groups", "author_name", UserDetailActivity.this.userInfo.getName());
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * Position 0 gives the article list and 1 the group list, both for userInfo's address rather
     * than the routed address field.
     */
    private class TabsAdapter extends FragmentPagerAdapter {

        private String[] titles;

        TabsAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = UserArticleListFragment.newInstance(userInfo.getAddress());
                    break;

                case 1:
                    fragment = UserGroupListFragment.newInstance(userInfo.getAddress());
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    /**
     * Back finishes the activity; edit, shown only on one's own page, opens the phone route.
     */
    @OnClick({ R.id.toolbar_back, R.id.user_edit })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.user_edit:
                ARouterUtil.go("/app/mine/phone");
                break;
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the background's space in the layout; the flag check skips
     * the repeat calls that arrive with each scroll offset.
     */
    private void setHeaderCollapsed(boolean value) {
        if (value != headerCollapsed) {
            if (value) {
                mUserBackgroundView.setVisibility(View.INVISIBLE);
                headerCollapsed = true;
            } else {
                mUserBackgroundView.setVisibility(View.VISIBLE);
                headerCollapsed = false;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail;
    }
}
