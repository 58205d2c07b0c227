/*
 * Connects DevelopActivity's layout to its fields and click handler. The constructor looks up each
 * view by id, stores the three views the activity uses in its fields, and sends clicks on five
 * views to the activity's single onClick through debouncing listeners. Each clickable view is also
 * kept here so unbind can detach its listener. After unbind the activity's view fields are null,
 * and a second unbind throws.
 */
package io.primas.ui.develop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class DevelopActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null here marks that bindings were already released.
   */
  private DevelopActivity target;

  private View viewUmengDeviceInfo;

  private View viewRunMode;

  private View viewBack;

  private View viewCloseDevelopMode;

  private View viewClearSession;

  @UiThread
  public DevelopActivity_ViewBinding(final DevelopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the description names the
    // field and method for that failure's message.
    view = Utils.findRequiredView(source, R.id.item_umeng_device_info, "field 'mUmengDeviceInfo' and method 'onClick'");
    target.mUmengDeviceInfo = view;
    viewUmengDeviceInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_run_mode, "field 'mRunModeView' and method 'onClick'");
    target.mRunModeView = view;
    viewRunMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // run_mode is only a label, so it gets a field but no click listener.
    target.mRunMode = Utils.findRequiredViewAsType(source, R.id.run_mode, "field 'mRunMode'", TextView.class);
    // Back, close and clear-session bind only a listener, because the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_close_device_mode, "method 'onClick'");
    viewCloseDevelopMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_clear_session, "method 'onClick'");
    viewClearSession = view;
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
    DevelopActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer hold the layout.
    target.mUmengDeviceInfo = null;
    target.mRunModeView = null;
    target.mRunMode = null;

    // Detaching each listener drops its captured reference to the activity.
    viewUmengDeviceInfo.setOnClickListener(null);
    viewUmengDeviceInfo = null;
    viewRunMode.setOnClickListener(null);
    viewRunMode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCloseDevelopMode.setOnClickListener(null);
    viewCloseDevelopMode = null;
    viewClearSession.setOnClickListener(null);
    viewClearSession = null;
  }
}
