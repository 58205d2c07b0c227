/*
 * Wires the group-type screen's views to GroupTypeActivity. The constructor finds each required
 * view, assigns the two view fields and the name array, sends list item clicks to onItemClick, and
 * sends member-approve, back and complete clicks to onClick. Each view with a listener is kept so
 * unbind can remove it. unbind clears everything once and throws on a second call.
 */
package io.primas.ui.detail.group.manage.join;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class GroupTypeActivity_ViewBinding implements Unbinder {
  private GroupTypeActivity target;

  private View listView;

  private View approveView;

  private View backView;

  private View completeView;

  @UiThread
  public GroupTypeActivity_ViewBinding(final GroupTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id, so every id looked
    // up here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.group_type_container, "field 'mGroupListView' and method 'onItemClick'");
    target.mGroupListView = Utils.castView(view, R.id.group_type_container, "field 'mGroupListView'", ListView.class);
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_member_approve, "field 'mGroupMemberApproval' and method 'onClick'");
    target.mGroupMemberApproval = view;
    approveView = view;
    // The debouncing listener ignores a repeat click that arrives before the first is handled, so
    // a double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "method 'onClick'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Row names are read from resources through the source view's context, filling the activity's
    // @BindArray field.
    target.mGroupTypeArray = source.getContext().getResources().getStringArray(R.array.group_type);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two view fields are cleared; the name array stays on the activity.
    target.mGroupListView = null;
    target.mGroupMemberApproval = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;
    approveView.setOnClickListener(null);
    approveView = null;
    backView.setOnClickListener(null);
    backView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
