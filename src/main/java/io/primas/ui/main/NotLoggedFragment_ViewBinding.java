/*
 * Binds NotLoggedFragment's views: one lookup fills both mSettingBtn and the kept settings button,
 * and the settings and create-account buttons each get a debouncing listener forwarding to
 * onClick. unbind detaches both listeners and clears the field, and it works once.
 */
package io.primas.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class NotLoggedFragment_ViewBinding implements Unbinder {
  private NotLoggedFragment target;

  private View createAccountButton;

  private View settingButton;

  @UiThread
  public NotLoggedFragment_ViewBinding(final NotLoggedFragment target, View source) {
    this.target = target;

    View view;
    // The settings view is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'mSettingBtn' and method 'onClick'");
    target.mSettingBtn = view;
    settingButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_account, "method 'onClick'");
    createAccountButton = view;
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
    NotLoggedFragment target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSettingBtn = null;

    // Without listeners, clicks no longer reach a fragment whose views have been released.
    settingButton.setOnClickListener(null);
    settingButton = null;
    createAccountButton.setOnClickListener(null);
    createAccountButton = null;
  }
}
