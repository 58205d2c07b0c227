/*
 * Runs the search screen: a search field above a TabLayout paired with a ViewPager whose pages are
 * SearchListFragment instances. Submitting with the keyboard's search action stores the typed text
 * in keyword and refreshes each attached SearchListFragment. The fragments read keyword and
 * routeFrom straight from this activity. routeFrom is filled by ARouter injection in
 * onPostCreated, before the tabs are built.
 */
package io.primas.ui.search;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.ui.ImmersionBarActivity;
import io.primas.util.ToastUtil;

@Route(path = "/app/search")
public class SearchActivity extends ImmersionBarActivity {

    /**
     * Filled from the "route_from" intent extra; stays null when the route supplies none.
     */
    String routeFrom;

    @BindView(R.id.tab_layout)
    TabLayout mHeaderTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.search_edit)
    EditText editSearch;
    @BindView(R.id.search_clear)
    View searchClear;

    @BindArray(R.array.search_tab)
    String[] mSearchTab;

    /**
     * The last submitted search text; it changes only in onEditorAction, not while the user types.
     */
    String keyword;

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        immersionBar.statusBarDarkFont(true, 0.2f);
        return immersionBar;
    }

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // Fills the routed fields from the intent extras through SearchActivity$$ARouter$$Autowired.
        ARouter.getInstance().inject(this);
        initTabs();
    }

    private void initTabs() {
        mViewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        // A limit of 3 keeps every page within three positions of the current one. With the three
        // pages getItem builds, all fragments stay in the fragment manager, and each one receives
        // the refresh on search.
        mViewPager.setOffscreenPageLimit(3);
        mHeaderTabLayout.setupWithViewPager(mViewPager);
    }

    @OnClick({R.id.search_clear, R.id.search_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_clear:
                editSearch.setText("");
                break;
            case R.id.search_cancel:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    public String getKeyword() {
        return editSearch.getText().toString();
    }

    @OnTextChanged(value = R.id.search_edit, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable s) {
        // The clear button is hidden whenever the field is empty, including right after the button
        // itself clears the field.
        if (TextUtils.isEmpty(editSearch.getText().toString())) {
            searchClear.setVisibility(View.GONE);
        } else {
            searchClear.setVisibility(View.VISIBLE);
        }
    }

    @OnEditorAction(R.id.search_edit)
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // An empty field shows a toast and keeps the previous keyword, so results are not
            // reloaded.
            if (TextUtils.isEmpty(getKeyword())) {
                ToastUtil.showShortToast(getString(R.string.nothing_entered));
                return false;
            }
            keyword = getKeyword();
            // Only fragments currently held by the support fragment manager are refreshed; each
            // one re-reads keyword in its request.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SearchListFragment) {
                    ((SearchListFragment) fragment).refresh();
                }
            }
            // Returning false leaves the action unconsumed, so the default editor handling still
            // runs.
            return false;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    private class TabsAdapter extends FragmentPagerAdapter {

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The tab count comes from the search_tab array, while getItem returns a fragment only
            // for positions 0 to 2.
            return mSearchTab.length;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                case 1:
                case 2:
                    return SearchListFragment.newInstance(position);
                default:
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mSearchTab[position];
        }
    }
}
