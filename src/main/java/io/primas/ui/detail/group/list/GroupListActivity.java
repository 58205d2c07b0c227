/*
 * Hosts GroupListFragment for the route /app/group/list. After the routed groups are injected, the
 * fragment is placed in the container and reads them back through the groups field. The back
 * button closes the screen.
 */
package io.primas.ui.detail.group.list;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.module.Group;
import io.primas.ui.ImmersionBarActivity;

import java.util.ArrayList;

@Route(path = "/app/group/list")
public class GroupListActivity extends ImmersionBarActivity {

    private GroupListFragment fragment;
    /**
     * Public so the routed injector can assign it and GroupListFragment can read it.
     */
    public ArrayList<Group> groups;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // Fills the routed fields from the intent extras through GroupListActivity$$ARouter$$Autowired.
        ARouter.getInstance().inject(this);
        // Injection runs before this commit, so the list is in place when the fragment first
        // refreshes; the commit is allowed even after state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, getGroupListFragment()).commitAllowingStateLoss();
    }

    private GroupListFragment getGroupListFragment() {
        if (fragment == null) {
            fragment = new GroupListFragment();
        }
        return fragment;
    }

    @OnClick(R.id.btn_back)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) finish();
    }
}
