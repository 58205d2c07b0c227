package io.primas.ui.earnings;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.ImmersionBarActivity;

/**
 * Node earnings screen: hosts EarningsFragment (the earnings header and the withdrawals awaiting
 * audit); the title's right action opens the withdraw screen.
 */
@Route(path = "/app/earnings/detail")
public class EarningsActivity extends ImmersionBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_earnings;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new EarningsFragment())
                    .commit();
        }
    }

    @OnClick({R.id.btn_back, R.id.title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.title_right:
                ARouterUtil.go("/app/withdraw");
                break;
        }
    }
}
