package io.primas.ui.main.mine.collect;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.ui.ImmersionBarActivity;

/**
 * Hosts the user's collected-articles list (MineCollectFragment, placed by the layout).
 */
@Route(path = "/app/mine/collect")
public class MineCollectActivity extends ImmersionBarActivity {

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2F);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_collect;
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }
}
