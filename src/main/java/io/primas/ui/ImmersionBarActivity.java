package io.primas.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;

/**
 * A screen with an immersive status bar: the layout from getLayoutId is set and bound, the bar is
 * configured by configImmersionBar, then onPostCreated runs.
 */
public abstract class ImmersionBarActivity extends BaseActivity {
    protected ImmersionBar mImmersionBar;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        mImmersionBar = configImmersionBar(ImmersionBar.with(this));
        if (mImmersionBar != null) {
            mImmersionBar.init();
        }
        onPostCreated(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        unbinder.unbind();
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar;
    }

    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
    }
}
