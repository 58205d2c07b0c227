/*
 * Connects the three buttons of the account layout to AccountActivity.onClick and keeps each
 * button so its listener can be removed later. The constructor needs the inflated layout, because
 * every lookup requires its view to exist. unbind() reverses the wiring and may run only once.
 */
package io.primas.ui.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class AccountActivity_ViewBinding implements Unbinder {
  private AccountActivity target;

  private View backButton;

  private View createAccountButton;

  private View importAccountButton;

  @UiThread
  public AccountActivity_ViewBinding(final AccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error naming the onClick method if the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButton = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not start two
    // navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_account, "method 'onClick'");
    createAccountButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_import_account, "method 'onClick'");
    importAccountButton = view;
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
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backButton.setOnClickListener(null);
    backButton = null;
    createAccountButton.setOnClickListener(null);
    createAccountButton = null;
    importAccountButton.setOnClickListener(null);
    importAccountButton = null;
  }
}
