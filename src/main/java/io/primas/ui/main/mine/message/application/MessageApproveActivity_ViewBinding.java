/*
 * Connects MessageApproveActivity's back button to its onClick method and removes that connection
 * again on unbind.
 */
package io.primas.ui.main.mine.message.application;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class MessageApproveActivity_ViewBinding implements Unbinder {

  private MessageApproveActivity target;

  private View btnBackView;

  @UiThread
  public MessageApproveActivity_ViewBinding(final MessageApproveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no btn_back view, with the message naming the
    // onClick binding.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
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
    MessageApproveActivity target = this.target;
    // A second unbind call throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
