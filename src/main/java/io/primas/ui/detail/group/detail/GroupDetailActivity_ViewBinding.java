/*
 * Binds GroupDetailActivity's views and resources with ButterKnife. The constructor fills
 * mContentView, mJoinGroup and mPostGroup from the layout, sends debounced clicks on the join and
 * post buttons to the activity's onClick, and loads the group_application_type string array.
 * Unbind nulls the view fields and detaches both click listeners, and a second unbind throws.
 */
package io.primas.ui.detail.group.detail;

import android.content.Context;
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

  private View viewJoinGroup;

  private View viewPostGroup;

  @UiThread
  public GroupDetailActivity_ViewBinding(final GroupDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the layout lacks the id, and the message names the field or
    // method that needed it.
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    view = Utils.findRequiredView(source, R.id.join_group, "field 'mJoinGroup' and method 'onClick'");
    target.mJoinGroup = Utils.castView(view, R.id.join_group, "field 'mJoinGroup'", TextView.class);
    viewJoinGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_group, "field 'mPostGroup' and method 'onClick'");
    // The post button is stored as a plain View, because the activity's field needs no cast.
    target.mPostGroup = view;
    viewPostGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The array comes from resources rather than from a view, so unbind doesn't clear it.
    Context context = source.getContext();
    target.mGroupApplicationTypeArray = context.getResources().getStringArray(R.array.group_application_type);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupDetailActivity target = this.target;
    // target is cleared first, so any repeat call stops here.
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
