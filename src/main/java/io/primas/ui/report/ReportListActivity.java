package io.primas.ui.report;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.ui.ImmersionBarActivity;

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
        // commitAllowingStateLoss lets the replace go through even after state has been saved, at
        // the cost of possibly losing it on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, endCurrentPage()).commitAllowingStateLoss();
    }

    /**
     * Returns one cached fragment per activity instance, creating it lazily on first use.
     */
    public ReportListFragment endCurrentPage() {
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
