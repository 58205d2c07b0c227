/*
 * Links GroupDetailActivity's layout views and string array to its fields, and sends clicks on the
 * join and post buttons to its onClick. The constructor does all the binding in one pass.
 * findRequiredView throws if an id is missing from the layout, and castView throws if the view has
 * the wrong type. unbind reverses this: it clears the activity fields and removes the listeners.
 */
package io.primas.ui.detail.group.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class GroupDetailActivity_ViewBinding implements Unbinder {
  private GroupDetailActivity target;

  /**
   * The bound views are also kept here so that unbind can remove their listeners after clearing
   * the activity's fields.
   */
  private View viewJoinGroup;

  private View viewPostGroup;

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    view = Utils.findRequiredView(source, R.id.join_group, "field 'mJoinGroup' and method 'onClick'");
    target.mJoinGroup = Utils.castView(view, R.id.join_group, "field 'mJoinGroup'", TextView.class);
    viewJoinGroup = view;
    // DebouncingOnClickListener drops rapid repeat taps. The join and post buttons share one
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_group, "field 'mPostGroup' and method 'onClick'");
    target.mPostGroup = view;
    viewPostGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The labels are read from resources rather than from the view tree, so the array's index
    // order must match what updateGroupInfo expects.
    target.mGroupApplicationTypeArray = source.getContext().getResources().getStringArray(R.array.group_application_type);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mJoinGroup = null;
    target.mPostGroup = null;

    viewJoinGroup.setOnClickListener(null);
    viewJoinGroup = null;
    viewPostGroup.setOnClickListener(null);
    viewPostGroup = null;
  }
}
