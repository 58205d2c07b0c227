/*
 * Screen opened from the notification list's header that shows the application layout, closes on
 * its back button and asks MessageUtil to refresh when it is destroyed.
 */
package io.primas.ui.main.mine.message.application;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.ui.ImmersionBarActivity;
import io.primas.util.MessageUtil;

@Route(path = "/app/mine/message/approve")
public class MessageApproveActivity extends ImmersionBarActivity {

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onDestroy() {
        // The refresh runs on every exit path, back button or otherwise, before the activity is
        // torn down.
        MessageUtil.getInstance().refresh();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_application;
    }

    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }
}
