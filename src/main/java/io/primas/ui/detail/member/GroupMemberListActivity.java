/*
 * Shows a group's member list. groupInfo arrives in the Intent under "groups_info". onPostCreated
 * checks the account address from EthDroid against the group and shows the manage button only to
 * its owner or a manager. It then places a single GroupMemberListFragment in the container. The
 * manage button routes to the management screen with the same group info, and the back button
 * closes the screen.
 */
package io.primas.ui.detail.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.module.GroupInfo;
import io.primas.ethdroid.EthDroid;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.ui.ImmersionBarActivity;

/******************************************************************
 * 群组成员列表页
 *******************************************************************/
@Route(path = "/app/group/member")
public class GroupMemberListActivity extends ImmersionBarActivity {

    /**
     * Set from the Intent before onPostCreated reads it; a null value closes the screen at once.
     */
    public GroupInfo groupInfo;

    /**
     * Created lazily and then reused, so every call to getMemberListFragment returns the same
     * instance.
     */
    private GroupMemberListFragment memberListFragment;

    @BindView(R.id.title_right)
    View mManagerBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_member_list;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar mBar) {
        return mBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);

        if(groupInfo == null) {
            finish();
            return;
        }

        String account = EthDroid.getInstance().getAddress();
        boolean owner = groupInfo.isGroupOwner(account);
        boolean manager = groupInfo.isGroupManager(account);

        if(owner || manager) {
            mManagerBtn.setVisibility(View.VISIBLE);
        } else {
            mManagerBtn.setVisibility(View.GONE);
        }

        // commitAllowingStateLoss lets the transaction commit even after state has been saved, at
        // the cost of losing it if that saved state is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, getMemberListFragment())
                .commitAllowingStateLoss();
    }

    public GroupMemberListFragment getMemberListFragment() {
        if (memberListFragment == null) {
            memberListFragment = new GroupMemberListFragment();
        }
        return memberListFragment;
    }

    @OnClick({R.id.btn_back, R.id.title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.title_right:
                // Passes groupInfo under the same key this screen reads it from.
                ARouterUtil.build("/app/group/member/manage").withParcelable("groups_info", groupInfo).navigation();
                break;
        }
    }
}
