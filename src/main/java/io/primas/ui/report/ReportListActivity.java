/*
 * Hosts a ReportListFragment in its container view after ARouter fills articleDna from the intent.
 * The back button finishes the activity.
 */
package io.primas.ui.report;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.ui.ImmersionBarActivity;

@Route(path = "/app/article/report_list")
public class ReportListActivity extends ImmersionBarActivity {
    public String articleDna;

    private ReportListFragment reportListFragment;

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar
                .statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // Fills the routed fields from the intent extras through ReportListActivity$$ARouter$$Autowired.
        ARouter.getInstance().inject(this);
        // replace swaps out any fragment already in the container. commitAllowingStateLoss commits
        // even after state is saved, accepting that this transaction may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, getReportListFragment()).commitAllowingStateLoss();
    }

    /**
     * Creates the fragment on first call, then returns that same instance on every later call.
     */
    public ReportListFragment getReportListFragment() {
        if (reportListFragment == null) {
            reportListFragment = new ReportListFragment();
        }
        return reportListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_list;
    }

    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
