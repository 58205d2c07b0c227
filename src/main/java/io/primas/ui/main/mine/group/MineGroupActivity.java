package io.primas.ui.main.mine.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.ethdroid.EthDroid;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.detail.user.UserGroupListFragment;

/**
 * The user's groups: the group list of the user page, for the wallet's own address.
 */
@Route(path = "/app/mine/group")
public class MineGroupActivity extends ImmersionBarActivity {

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_group;
    }

    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.mine_group_container,
                            UserGroupListFragment.newInstance(EthDroid.getInstance().getAddress()))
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
