package io.primas.ui.main.mine.application;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.main.mine.application.transfer.TransferApplicationFragment;

/**
 * The user's applications: the articles the user asked to share into groups
 * (TransferApplicationFragment), each with its state and a cancel button.
 */
@Route(path = "/app/mine/application")
public class MineApplicationActivity extends ImmersionBarActivity {

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_application;
    }

    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mine_application_container, TransferApplicationFragment.newInstance())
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
