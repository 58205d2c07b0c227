/*
 * Wires a NoEnoughPSTDialog to its layout: the two text views go into the dialog's fields, and the
 * cancel and commit views get debounced listeners that forward to its onClick. unbind clears the
 * fields, detaches both listeners, and may run only once.
 */
package io.primas.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class NoEnoughPSTDialog_ViewBinding implements Unbinder {
  private NoEnoughPSTDialog target;

  private View viewCancel;

  private View viewCommit;

  @UiThread
  public NoEnoughPSTDialog_ViewBinding(final NoEnoughPSTDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, so layout mismatches
    // fail at bind time.
    target.dialog_cost_content = Utils.findRequiredViewAsType(source, R.id.dialog_cost_content, "field 'dialog_cost_content'", TextView.class);
    target.dialog_available_content = Utils.findRequiredViewAsType(source, R.id.dialog_available_content, "field 'dialog_available_content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'onClick'");
    viewCancel = view;
    // Both listeners call the same onClick, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_commit, "method 'onClick'");
    viewCommit = view;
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
    NoEnoughPSTDialog target = this.target;
    // target is cleared on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialog_cost_content = null;
    target.dialog_available_content = null;

    // The listener views are tracked separately because they are not fields of the dialog.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
