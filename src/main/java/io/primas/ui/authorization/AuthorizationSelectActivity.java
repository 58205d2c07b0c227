/*
 * Offers two ways to add authorization: the code option opens the conversion route and the balance
 * option opens the into route, while back finishes the activity. Clicks arrive through the view
 * binding class.
 */
package io.primas.ui.authorization;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.ImmersionBarActivity;

@Route(path = "/app/authorization/select")
public class AuthorizationSelectActivity extends ImmersionBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authorization_select;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }


    @OnClick({R.id.btn_back, R.id.authorization_code, R.id.authorization_balance})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // finish closes this screen directly, without going through onBackPressed.
                finish();
                break;
            case R.id.authorization_code:
                ARouterUtil.go("/app/authorization/conversion");
                break;
            case R.id.authorization_balance:
                ARouterUtil.go("/app/authorization/into");
                break;
        }

    }
}
