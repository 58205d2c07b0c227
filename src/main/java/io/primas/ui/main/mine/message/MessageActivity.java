package io.primas.ui.main.mine.message;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.module.MessageType;
import io.primas.event.PageSelectedEvent;
import io.primas.ui.ImmersionBarActivity;
import io.primas.util.MessageUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * The message screen: one MessageListFragment tab per message type, in MessageType's value order
 * (notification, like, comment, earnings), since the tabs compare their type's value with the
 * selected tab index.
 */
@Route(path = "/app/mine/message")
public class MessageActivity extends ImmersionBarActivity {

    @BindView(R.id.message_tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.message_view_pager)
    ViewPager mViewPager;
    @BindArray(R.array.message_tab)
    String[] mMessageTabs;

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        mViewPager.setAdapter(new TabsAdapter(getSupportFragmentManager(), mMessageTabs));
        // Every tab stays alive, so a MessageUpdateCompleteEvent reaches the selected one.
        mViewPager.setOffscreenPageLimit(mMessageTabs.length);
        mTabLayout.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                EventBus.getDefault().post(new PageSelectedEvent(position));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Read and deleted messages change the counts the mine tab shows.
        MessageUtil.getInstance().refresh();
        super.onDestroy();
    }

    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    private static class TabsAdapter extends FragmentPagerAdapter {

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
            return MessageListFragment.newInstance(MessageType.from(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
