/*
 * Shows the pre-authorization screen with dark status-bar icons; the back button leaves through
 * normal back handling and the title-bar right button opens the authorization list route, with
 * clicks delivered to onClick by the view binding class.
 */
package io.primas.ui.authorization;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.ImmersionBarActivity;

/**
 * 预授权界面
 */
@Route(path = "/app/authorization")
public class AuthorizationActivity extends ImmersionBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pre_authorization;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @OnClick({R.id.btn_back, R.id.title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Goes through onBackPressed, so any back handling the activity or its base adds
                // still runs.
                onBackPressed();
                break;
            case R.id.title_right:
                ARouterUtil.go("/app/authorization/list");
                break;
        }
    }

}
