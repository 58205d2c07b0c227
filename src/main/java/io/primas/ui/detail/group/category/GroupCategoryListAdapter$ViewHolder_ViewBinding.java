/*
 * Fills the adapter row holder's mTypeName with the row's TextView when the holder binds to an
 * inflated row, and clears it again on unbind.
 */
package io.primas.ui.detail.group.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class GroupCategoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupCategoryListAdapter.ViewHolder target;

  @UiThread
  public GroupCategoryListAdapter$ViewHolder_ViewBinding(GroupCategoryListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no item_type view or if that view isn't a TextView.
    target.mTypeName = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'mTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupCategoryListAdapter.ViewHolder target = this.target;
    // A repeat unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTypeName = null;
  }
}
