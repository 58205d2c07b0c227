/*
 * Binds CostHpDialog's five views and its two buttons. The constructor finds each view by id and
 * checks its type. It attaches debounced click listeners that both call the one onClick, which
 * switches on the view id. unbind clears every field and listener and may run only once.
 */
package io.primas.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class CostHpDialog_ViewBinding implements Unbinder {
    private CostHpDialog target;

    private View cancelView;

    private View commitView;

    @UiThread
    public CostHpDialog_ViewBinding(final CostHpDialog target, View source) {
        this.target = target;

        View view;
        target.hpCost = Utils.findRequiredViewAsType(source, R.id.hp_cost, "field 'hpCost'", TextView.class);
        target.curHp = Utils.findRequiredViewAsType(source, R.id.cur_hp, "field 'curHp'", TextView.class);
        target.maxHp = Utils.findRequiredViewAsType(source, R.id.max_hp, "field 'maxHp'", TextView.class);
        target.seekBarHp = Utils.findRequiredViewAsType(source, R.id.hp_seek, "field 'seekBarHp'", SeekBar.class);
        // Bound as a TextView, so the layout may use an EditText or any other TextView subclass
        // here.
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", TextView.class);
        view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'onClick'");
        cancelView = view;
        // The debounced listener ignores taps that fire too soon after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_commit, "method 'onClick'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CostHpDialog target = this.target;
        // A second unbind is rejected with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the dialog's fields lets it release the views once its view is torn down.
        target.hpCost = null;
        target.curHp = null;
        target.maxHp = null;
        target.seekBarHp = null;
        target.editPassword = null;

        // Listeners are detached so the button views keep no reference back to the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}
