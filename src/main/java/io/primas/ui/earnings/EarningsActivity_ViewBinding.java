/*
 * Wires click handling for the earnings screen. The constructor finds the back button and the
 * title's right-hand view in the source view, and each sends its debounced clicks to the
 * activity's single onClick. unbind removes both listeners and drops every reference, so the
 * binding no longer holds the activity.
 */
package io.primas.ui.earnings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class EarningsActivity_ViewBinding implements Unbinder {
  private EarningsActivity target;

  private View btnBackView;

  private View titleRightView;

  @UiThread
  public EarningsActivity_ViewBinding(final EarningsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the quoted method name only
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    titleRightView = view;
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
    // target is cleared on the first call, so a second unbind throws here instead of removing
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
