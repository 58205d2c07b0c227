/*
 * Binds a row's radio button and type label to a GroupTypeListAdapter.ViewHolder when the holder's
 * constructor calls ButterKnife.bind. unbind nulls both fields and throws if the binding was
 * already cleared.
 */
package io.primas.ui.detail.group.manage.join;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class GroupTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GroupTypeListAdapter.ViewHolder target;

  @UiThread
  public GroupTypeListAdapter$ViewHolder_ViewBinding(GroupTypeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both views are required, so the row layout must define item_select and item_type or the
    // lookup throws.
    target.mSelectRadio = Utils.findRequiredViewAsType(source, R.id.item_select, "field 'mSelectRadio'", RadioButton.class);
    target.mTypeName = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'mTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupTypeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectRadio = null;
    target.mTypeName = null;
  }
}
