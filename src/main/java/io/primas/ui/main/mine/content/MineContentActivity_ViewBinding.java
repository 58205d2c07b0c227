/*
 * Connects the back button in MineContentActivity's layout to the activity's onClick through a
 * debouncing listener, and removes that listener on unbind. unbind can run only once, because a
 * second call finds target already null and throws.
 */
package io.primas.ui.main.mine.content;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class MineContentActivity_ViewBinding implements Unbinder {
  private MineContentActivity target;

  private View btnBack;

  @UiThread
  public MineContentActivity_ViewBinding(final MineContentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout has no btn_back, so the layout must contain that
    // view.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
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

    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
