/*
 * Wires MineGraftActivity's back button to its onClick method and undoes that wiring on unbind.
 * The constructor must run before unbind, and unbind may run only once.
 */
package io.primas.ui.main.mine.grafts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class MineGraftActivity_ViewBinding implements Unbinder {
  private MineGraftActivity target;

  private View backButton;

  @UiThread
  public MineGraftActivity_ViewBinding(final MineGraftActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButton = view;
    // DebouncingOnClickListener drops further clicks until a re-enable it posts to the main thread
    // has run, so a fast double tap calls onClick once.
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
    target = null;

    // Clearing the listener stops the button from keeping a reference to the activity after
    // unbind.
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
