/*
 * Hosts the screen for making group members managers. After creation it places one
 * GroupAddManagerFragment in its container and exposes the group identifiers that the fragment
 * reads for its requests; it also handles the back and title-right clicks.
 */
package io.primas.ui.detail.group.manage.manager.list;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.GroupManagerTipDialog;

public class GroupAddManagerActivity extends ImmersionBarActivity {
    private GroupAddManagerFragment fragment;
    /**
     * Filled from the Intent extra by the ARouter injector; the fragment reads it for every member
     * and admin request.
     */
    public String groupDna;
    public String groupOwnerAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_add_manager;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // commitAllowingStateLoss lets the transaction run even after the activity's state was
        // saved, though the change is then not part of that saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, getAddManagerFragment()).commitAllowingStateLoss();
    }

    /**
     * Creates the fragment on the first call and returns that same instance afterwards.
     */
    public GroupAddManagerFragment getAddManagerFragment() {
        if (fragment == null) {
            fragment = new GroupAddManagerFragment();
        }
        return fragment;
    }

    @OnClick({R.id.btn_back, R.id.title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.title_right:
                GroupManagerTipDialog.newInstance().show(getSupportFragmentManager(), "manager");
                break;
        }
    }
}
