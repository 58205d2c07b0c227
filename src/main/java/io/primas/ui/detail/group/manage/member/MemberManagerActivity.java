/*
 * Hosts the member-removal screen at the route "/app/group/member/manage". The list itself is a
 * MemberManagerListFragment in R.id.container, and it reads groupInfo from this activity. The
 * screen closes at once if no groupInfo was supplied. The delete button first asks for
 * confirmation in a dialog and only then tells the fragment to remove the selected members.
 */
package io.primas.ui.detail.group.manage.member;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;

import io.primas.R;
import io.primas.api.module.GroupInfo;
import io.primas.ui.ImmersionBarActivity;
import io.primas.ui.dialog.RemoveMemberConfirmDialog;

@Route(path = "/app/group/member/manage")
public class MemberManagerActivity extends ImmersionBarActivity {

    public GroupInfo groupInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_manager_list;
    }

    @Override
    protected ImmersionBar configImmersionBar(ImmersionBar immersionBar) {
        return immersionBar.statusBarDarkFont(true, 0.2f);
    }

    @Override
    protected void onPostCreated(@Nullable Bundle savedInstanceState) {
        super.onPostCreated(savedInstanceState);

        // The fragment dereferences activity.groupInfo for every request, so the screen must not
        // stay open without it.
        if (groupInfo == null) {
            finish();
            return;
        }
    }

    @OnClick({R.id.btn_back, R.id.delete_member})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.delete_member:
                RemoveMemberConfirmDialog dialog = RemoveMemberConfirmDialog.newInstance();
                // Removal runs only from the dialog's confirm callback, never directly from the
                // click.
                dialog.setListener(() -> removeSelectedMembers());
                dialog.show(getSupportFragmentManager(), "confirmDialog");
                break;
        }
    }

    private void removeSelectedMembers() {
        // The fragment is found by its container id. If it is not attached, the confirmation does
        // nothing.
        MemberManagerListFragment currentFragment = (MemberManagerListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (currentFragment != null) {
            currentFragment.removeSelectedMembers();
        }
    }
}
