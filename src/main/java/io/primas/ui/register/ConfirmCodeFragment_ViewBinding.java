/*
 * Binds ConfirmCodeFragment's phrase-sorting view and confirm button to its fields, and routes the
 * confirm and back buttons to its onClick. The confirm button is both a field and a click source,
 * so it is looked up once and then cast. unbind() clears the fields and listeners and may run only
 * once.
 */
package io.primas.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;
import io.primas.widget.SortManuallyView;

public class ConfirmCodeFragment_ViewBinding implements Unbinder {
  private ConfirmCodeFragment target;

  private View confirmCodeButton;

  private View backButton;

  @UiThread
  public ConfirmCodeFragment_ViewBinding(final ConfirmCodeFragment target, View source) {
    this.target = target;

    View view;
    target.mMnemonicView = Utils.findRequiredViewAsType(source, R.id.mnemonic_view, "field 'mMnemonicView'", SortManuallyView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_code, "field 'mConfirmBtn' and method 'onClick'");
    // castView throws, naming mConfirmBtn, if the view found is not a TextView.
    target.mConfirmBtn = Utils.castView(view, R.id.btn_confirm_code, "field 'mConfirmBtn'", TextView.class);
    confirmCodeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButton = view;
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
    ConfirmCodeFragment target = this.target;
    // Guards against a second unbind(), which would otherwise reach the already-nulled buttons.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMnemonicView = null;
    target.mConfirmBtn = null;

    confirmCodeButton.setOnClickListener(null);
    confirmCodeButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
