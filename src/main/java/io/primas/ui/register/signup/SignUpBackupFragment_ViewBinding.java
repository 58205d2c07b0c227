/*
 * Attaches debounced click listeners to the confirm and cancel buttons of the backup fragment,
 * both forwarding to its `onClick`. The buttons are not stored as fields of the fragment. Each
 * button is saved here so `unbind` can detach its listener, and `unbind` fails if it is called a
 * second time.
 */
package io.primas.ui.register.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class SignUpBackupFragment_ViewBinding implements Unbinder {
  /**
   * No views are written into this target; it serves only as the not-yet-unbound marker.
   */
  private SignUpBackupFragment target;

  private View btnConfirmView;

  private View btnCancelView;

  @UiThread
  public SignUpBackupFragment_ViewBinding(final SignUpBackupFragment target, View source) {
    this.target = target;

    View view;
    // Both buttons share one handler; the fragment's `onClick` tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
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
    // Guards against a double `unbind`; the listeners below are removed only on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
