/*
 * Hosts the member approval list for one group. The route carries the group id and owner address
 * into two public fields. The single MemberApproveListFragment placed in the container reads them
 * for its requests.
 */
package io.primas.ui.detail.approve.group;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.ui.ImmersionBarActivity;

@Route(path = "/app/group/approve/member")
public class MemberApproveListActivity extends ImmersionBarActivity {

    /**
     * Filled from the "group_dna" extra; the fragment passes it to every join-request list call
     * and status-update call.
     */
    public String groupDna;

    /**
     * Filled from the "group_owner_address" extra and sent only with agree or refuse updates.
     */
    public String groupOwnerAddress;

    private MemberApproveListFragment fragment;

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);
        // The fragment comes from getApproveListFragment, so repeated calls reuse one instance; state loss
        // is tolerated so a commit after the state is saved does not throw.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, getApproveListFragment()).commitAllowingStateLoss();
    }

    public MemberApproveListFragment getApproveListFragment() {
        if (null == fragment) {
            fragment = new MemberApproveListFragment();
        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_approve_list;
    }

    @OnClick(R.id.btn_back)
    public void onClick(View view) {
        // Only the back button is bound here, so any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }
}
