/*
 * Attaches a debounced click listener to the confirm view in WithdrawHintDialog's layout, forwards
 * its clicks to the dialog's onClick, and removes the listener again in unbind. No view fields are
 * assigned, because the dialog declares none.
 */
package io.primas.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class WithdrawHintDialog_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; it doubles as the flag that shows whether the binding is still live.
   */
  private WithdrawHintDialog target;

  private View confirmView;

  @UiThread
  public WithdrawHintDialog_ViewBinding(final WithdrawHintDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no confirm view, naming onClick as the method that needed it.
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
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
    WithdrawHintDialog target = this.target;
    // Unbinding twice fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
