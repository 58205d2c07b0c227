/*
 * Connects the activity's back button to its onClick handler through a debouncing click listener,
 * and removes that connection on unbind.
 */
package io.primas.ui.authorization.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class AuthorizationListActivity_ViewBinding implements Unbinder {
  private AuthorizationListActivity target;

  private View backButton;

  @UiThread
  public AuthorizationListActivity_ViewBinding(final AuthorizationListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_back is missing from the layout. The quoted text names the
    // handler in that error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButton = view;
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
    AuthorizationListActivity target = this.target;
    // A binding can be unbound only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener drops the listener's reference to the activity.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
