/*
 * Fills GroupFragment's bound members. The tab layout and pager are looked up as required views of
 * their types, the add button is wired through a debouncing listener to onClick, and the tab
 * titles are read from string resources. unbind clears the view fields and the listener, and a
 * second call throws.
 */
package io.primas.ui.main.group;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  private View addButton;

  @UiThread
  public GroupFragment_ViewBinding(final GroupFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not of the given type, and names the field in the
    // message.
    target.mHeaderTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mHeaderTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_header_add, "method 'onClick'");
    addButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The title array is read from the source view's resources; unbind leaves it in place and
    // clears only the views.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mGroupTab = res.getStringArray(R.array.group_tab);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy keeps the fragment reachable, so its fields can still be cleared after
    // this.target is set to null.
    GroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTabLayout = null;
    target.mViewPager = null;

    addButton.setOnClickListener(null);
    addButton = null;
  }
}
