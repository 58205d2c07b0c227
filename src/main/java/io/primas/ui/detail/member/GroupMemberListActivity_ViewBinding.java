/*
 * Binds GroupMemberListActivity's manage-button field and sends clicks on it and on the back
 * button to the activity's onClick. Both views are kept so that unbind can remove their listeners.
 */
package io.primas.ui.detail.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class GroupMemberListActivity_ViewBinding implements Unbinder {
    private GroupMemberListActivity target;

    private View viewBtnBack;

    private View viewTitleRight;

    @UiThread
    public GroupMemberListActivity_ViewBinding(GroupMemberListActivity target, View source) {
        this.target = target;

        View view;
        // The manage button is both a field and a click target, so one lookup serves both; the
        // back button is only a click target and gets no field.
        target.mManagerBtn = Utils.findRequiredView(source, R.id.title_right, "field 'mManagerBtn' and method 'onClick'");
        view = viewTitleRight = target.mManagerBtn;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a rapid
        // double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = viewBtnBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMemberListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mManagerBtn = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // listener objects.
        viewTitleRight.setOnClickListener(null);
        viewTitleRight = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
