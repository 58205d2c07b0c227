/*
 * Builds a barcode-scanning screen on top of CaptureActivity. CaptureActivity calls
 * initializeContent to get its scanner view; the override inflates the subclass layout from
 * getLayoutId, binds the scanner field, registers with EventBus and starts ImmersionBar. The base
 * context is wrapped through LocaleUtil, and a LanguageChangeEvent recreates the activity so the
 * new locale takes effect. onDestroy releases what initializeContent set up, and afterPostCreate
 * is an empty hook that subclasses can override.
 */
package io.primas.widget.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.barlibrary.ImmersionBar;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import io.primas.R;
import io.primas.event.LanguageChangeEvent;
import io.primas.util.LocaleUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Desc 1.支持多语言环境
 * 2.第三方组件CaptureActivity
 */
public abstract class BaseCaptureActivity extends CaptureActivity {

    /**
     * Set by ButterKnife from R.id.scanner during initializeContent, and nulled again by unbind.
     */
    @BindView(R.id.scanner)
    DecoratedBarcodeView mDecoratedBarcodeView;
    private Unbinder unbinder;
    private ImmersionBar immersionBar;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both fields stay null if the activity is destroyed before initializeContent runs, so
        // each is checked first.
        if (unbinder != null) unbinder.unbind();
        if (immersionBar != null) immersionBar.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtil.wrapContext(newBase));
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        afterPostCreate();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LanguageChangeEvent event) {
        // Recreating runs attachBaseContext again, which wraps the context in the newly chosen
        // locale.
        recreate();
    }

    /**
     * 加载布局并返回扫码视图
     */
    @Override
    protected DecoratedBarcodeView initializeContent() {
        // The layout must be set before binding, or the scanner view cannot be found.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        return mDecoratedBarcodeView;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected void afterPostCreate() {

    }
}
