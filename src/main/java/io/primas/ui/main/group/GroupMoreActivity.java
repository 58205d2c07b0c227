/*
 * Screen registered with the router at /app/group/more; it shows the activity_groups_more layout
 * with a dark status bar font, and its back button behaves like the system back key.
 */
package io.primas.ui.main.group;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.ui.ImmersionBarActivity;

/**
 * Callers reach this screen by passing this exact path to the router.
 */
@Route(path = "/app/group/more")
public class GroupMoreActivity extends ImmersionBarActivity {

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2F);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groups_more;
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        onBackPressed();
    }
}
