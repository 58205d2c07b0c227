/*
 * Shows incentive details from the activity_incentive_detail layout. The back button uses the
 * normal back handling. The status bar uses dark text, and 0.2f is the darkening ImmersionBar
 * falls back to where dark text is not supported.
 */
package io.primas.ui.main.value.incentive;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.ui.ImmersionBarActivity;

@Route(path = "/app/incentive/detail")
public class IncentiveDetailActivity extends ImmersionBarActivity {
    /**
     * Wired to btn_back by the view binding, and goes through the activity's standard back
     * behaviour.
     */
    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_incentive_detail;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar
                .statusBarDarkFont(true, 0.2f);
    }
}
