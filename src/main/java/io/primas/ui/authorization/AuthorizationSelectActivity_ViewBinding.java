/*
 * Attaches debounced click listeners to the back, balance and code views, all forwarding to the
 * select activity's onClick, and keeps each view so unbind can remove its listener. Each lookup
 * throws if its id is missing from the layout, and a second unbind throws.
 */
package io.primas.ui.authorization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class AuthorizationSelectActivity_ViewBinding implements Unbinder {
  private AuthorizationSelectActivity target;

  private View backBtn;

  private View balanceBtn;

  private View codeBtn;

  @UiThread
  public AuthorizationSelectActivity_ViewBinding(final AuthorizationSelectActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backBtn = view;
    // The debouncing listener ignores clicks until it re-enables itself, so a fast double tap
    // starts a single navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authorization_balance, "method 'onClick'");
    balanceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authorization_code, "method 'onClick'");
    codeBtn = view;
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
    // A null target means unbind already ran; repeating it throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are cleared before the references are dropped, since the views cannot be reached
    // afterwards.
    backBtn.setOnClickListener(null);
    backBtn = null;
    balanceBtn.setOnClickListener(null);
    balanceBtn = null;
    codeBtn.setOnClickListener(null);
    codeBtn = null;
  }
}
