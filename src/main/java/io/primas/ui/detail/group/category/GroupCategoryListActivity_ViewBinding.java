/*
 * Binds GroupCategoryListActivity's views from its layout with ButterKnife. The constructor looks
 * up the category list and the back button, stores the list in the activity's field, sends item
 * clicks to onItemClick and sends debounced back-button clicks to onClick. Both views are kept
 * here so unbind can detach their listeners. Unbind clears everything and can succeed only once.
 */
package io.primas.ui.detail.group.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class GroupCategoryListActivity_ViewBinding implements Unbinder {
  private GroupCategoryListActivity target;

  private View viewCategoryList;

  private View viewBtnBack;

  @UiThread
  public GroupCategoryListActivity_ViewBinding(final GroupCategoryListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.category_list, "field 'mCategoryListView' and method 'onItemClick'");
    target.mCategoryListView = Utils.castView(view, R.id.category_list, "field 'mCategoryListView'", ListView.class);
    viewCategoryList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        target.onItemClick(parent, itemView, position, id);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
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
    GroupCategoryListActivity target = this.target;
    // Clearing target first makes a second unbind fail here, before it touches views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryListView = null;

    ((AdapterView<?>) viewCategoryList).setOnItemClickListener(null);
    viewCategoryList = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
