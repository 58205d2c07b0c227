/*
 * Scanner screen that uses the activity_my_capture layout, where the back button finishes the
 * activity.
 */
package io.primas.widget.view;

import android.view.View;

import butterknife.OnClick;

import io.primas.R;

public class MyCaptureActivity extends BaseCaptureActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_capture;
    }

    @OnClick(R.id.btn_back)
    public void route(View v) {
        // Only btn_back is wired to route, so the default branch is not reached through that
        // binding.
        switch (v.getId()) {
            // 返回
            case R.id.btn_back:
                finish();
                break;
            default:
                break;
        }
    }
}
