/*
 * Looks up a withdraw row's two time labels, amount label and "more" view in the item view and
 * assigns them to the holder's fields. unbind reverses this exactly once and throws if it is
 * called again.
 */
package io.primas.ui.earnings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class EarningsAdapter$ItemHolder_ViewBinding implements Unbinder {
  private EarningsAdapter.ItemHolder target;

  @UiThread
  public EarningsAdapter$ItemHolder_ViewBinding(EarningsAdapter.ItemHolder target, View source) {
    this.target = target;

    target.cTime = Utils.findRequiredViewAsType(source, R.id.withdraw_create_time, "field 'cTime'", TextView.class);
    target.pTime = Utils.findRequiredViewAsType(source, R.id.withdraw_preproccess_time, "field 'pTime'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.withdraw_amount, "field 'amount'", TextView.class);
    // more is looked up without a type, so any view with this id satisfies it, while the three
    // text fields must be TextView instances.
    target.more = Utils.findRequiredView(source, R.id.withdraw_more, "field 'more'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningsAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cTime = null;
    target.pTime = null;
    target.amount = null;
    target.more = null;
  }
}
