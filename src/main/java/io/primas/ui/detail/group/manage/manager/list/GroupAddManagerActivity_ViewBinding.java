/*
 * Binds the activity's back button and title-right view to its onClick handler; on unbind it
 * detaches those listeners and drops the references.
 */
package io.primas.ui.detail.group.manage.manager.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class GroupAddManagerActivity_ViewBinding implements Unbinder {
  private GroupAddManagerActivity target;

  private View btnBackView;

  private View titleRightView;

  @UiThread
  public GroupAddManagerActivity_ViewBinding(final GroupAddManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the description string names the
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not finish the activity or open the dialog twice.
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
    // Calling unbind a second time throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
  }
}
