/*
 * Binds a row's radio button and type label to a ManagerTypeListAdapter.ViewHolder when the
 * holder's constructor calls ButterKnife.bind. unbind nulls both fields and throws if the binding
 * is already cleared.
 */
package io.primas.ui.detail.group.manage.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class ManagerTypeListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ManagerTypeListAdapter.ViewHolder target;

  @UiThread
  public ManagerTypeListAdapter$ViewHolder_ViewBinding(ManagerTypeListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids are required, so the row layout must define item_select and item_type or the lookup
    // throws.
    target.mSelectRadio = Utils.findRequiredViewAsType(source, R.id.item_select, "field 'mSelectRadio'", RadioButton.class);
    target.mTypeName = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'mTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerTypeListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSelectRadio = null;
    target.mTypeName = null;
  }
}
