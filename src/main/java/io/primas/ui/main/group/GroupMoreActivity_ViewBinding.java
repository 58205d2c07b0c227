/*
 * Wires GroupMoreActivity's back button to its onClick method through a debouncing listener, and
 * removes that listener in unbind. The constructor throws if the layout has no view with id
 * btn_back. unbind works once; a second call throws.
 */
package io.primas.ui.main.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class GroupMoreActivity_ViewBinding implements Unbinder {
  private GroupMoreActivity target;

  private View backButton;

  @UiThread
  public GroupMoreActivity_ViewBinding(final GroupMoreActivity target, View source) {
    this.target = target;

    View view;
    // The text names the bound method in the error thrown when the view is missing.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the listener is removed, so a repeat call fails the check above.
    target = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
