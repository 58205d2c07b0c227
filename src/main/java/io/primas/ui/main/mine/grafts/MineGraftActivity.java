package io.primas.ui.main.mine.grafts;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.ui.ImmersionBarActivity;

/**
 * Hosts the user's drafts list (MineGraftFragment).
 */
@Route(path = "/app/mine/graft")
public class MineGraftActivity extends ImmersionBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_graft;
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
                    .replace(R.id.container, new MineGraftFragment())
                    .commit();
        }
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }
}
