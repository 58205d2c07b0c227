/*
 * Connects the activity's back button to its onClick handler and detaches it again. The
 * constructor requires btn_back to exist and wraps the call in a debouncing listener. unbind
 * removes the listener and drops both references, and it may run only once.
 */
package io.primas.ui.main.mine.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class MineReportActivity_ViewBinding implements Unbinder {
  private MineReportActivity target;

  private View backButton;

  @UiThread
  public MineReportActivity_ViewBinding(final MineReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButton = view;
    // The debouncing wrapper ignores repeat clicks that arrive before it re-enables itself, so a
    // fast double tap reaches onClick once.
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
    MineReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
