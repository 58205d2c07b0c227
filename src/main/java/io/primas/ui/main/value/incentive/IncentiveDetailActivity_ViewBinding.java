/*
 * Wires IncentiveDetailActivity's back button to its onClick method through a debouncing listener,
 * and removes that listener on unbind. The activity has no view fields, so only the button is
 * stored.
 */
package io.primas.ui.main.value.incentive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class IncentiveDetailActivity_ViewBinding implements Unbinder {
  private IncentiveDetailActivity target;

  private View backButton;

  @UiThread
  public IncentiveDetailActivity_ViewBinding(final IncentiveDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButton = view;
    // Debouncing drops rapid repeated taps, so onClick runs once per burst.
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
    IncentiveDetailActivity target = this.target;
    // Once target has been cleared, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // Removing the listener releases its reference to the activity.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
