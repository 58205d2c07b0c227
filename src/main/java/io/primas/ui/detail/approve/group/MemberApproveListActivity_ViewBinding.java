/*
 * Connects the activity's back button to its onClick and removes that link on unbind.
 */
package io.primas.ui.detail.approve.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class MemberApproveListActivity_ViewBinding implements Unbinder {
  private MemberApproveListActivity target;

  private View btnBackView;

  @UiThread
  public MemberApproveListActivity_ViewBinding(MemberApproveListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_back view, naming the onClick method in the message.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // The debouncing listener suppresses rapid repeat clicks before handing the view to onClick.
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
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
