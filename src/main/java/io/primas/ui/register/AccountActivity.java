/*
 * Entry screen that lets the user go back, create an account or import one. Create and import each
 * open another route through ARouterUtil and record a tracking event. It also listens on the event
 * bus for a LoginEvent and closes itself, so the screen goes away once a login completes
 * elsewhere.
 */
package io.primas.ui.register;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.event.LoginEvent;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.ImmersionBarActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/app/account")
public class AccountActivity extends ImmersionBarActivity {

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar bar) {
        // false asks ImmersionBar for light status-bar text, whereas the register screens pass
        // true.
        return bar.statusBarDarkFont(false, 0.2f);
    }

    @OnClick({R.id.btn_back, R.id.btn_create_account, R.id.btn_import_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_create_account:
                ARouterUtil.go("/app/signup");
                // Navigation is started before the tracking call, and each tracking call passes an
                // empty parameter array.
                trackEvent("loading_page_click_new_account", new String[0]);
                break;
            case R.id.btn_import_account:
                ARouterUtil.go("/app/import");
                trackEvent("loading_page_click_login", new String[0]);
                break;
        }
    }

    /**
     * MAIN thread mode means finish() runs on the UI thread whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }
}
