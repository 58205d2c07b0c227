/*
 * Routes clicks on the understand view of a GroupManagerTipDialog to its onClick through a
 * debounced listener. unbind detaches the listener and may run only once.
 */
package io.primas.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class GroupManagerTipDialog_ViewBinding implements Unbinder {
  private GroupManagerTipDialog target;

  private View viewUnderstand;

  @UiThread
  public GroupManagerTipDialog_ViewBinding(final GroupManagerTipDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the understand id, so a missing button fails at bind time.
    view = Utils.findRequiredView(source, R.id.understand, "method 'onClick'");
    viewUnderstand = view;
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
    // target was cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewUnderstand.setOnClickListener(null);
    viewUnderstand = null;
  }
}
