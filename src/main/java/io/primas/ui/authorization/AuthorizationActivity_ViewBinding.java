/*
 * Connects the pre-authorization activity's back and title-right views to its onClick and detaches
 * them again. The constructor looks up each view in the given root, throwing if an id is missing,
 * and wraps the forward in a debouncing listener. Unbind may run only once; a second call throws.
 */
package io.primas.ui.authorization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class AuthorizationActivity_ViewBinding implements Unbinder {
  private AuthorizationActivity target;

  /**
   * Each view is kept only so unbind can remove its listener.
   */
  private View backBtn;

  private View titleRightBtn;

  @UiThread
  public AuthorizationActivity_ViewBinding(final AuthorizationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backBtn = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself after a
    // click, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right, "method 'onClick'");
    titleRightBtn = view;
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
    // A null target marks bindings already released, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backBtn.setOnClickListener(null);
    backBtn = null;
    titleRightBtn.setOnClickListener(null);
    titleRightBtn = null;
  }
}
