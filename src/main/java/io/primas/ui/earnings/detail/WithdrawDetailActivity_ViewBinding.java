/*
 * Binds the withdraw detail activity's nine display views and its back button from the source
 * view. Each label is looked up by id and cast to TextView or ImageView. The back button's
 * debounced click goes to the activity's onClick. unbind nulls every bound field, removes the
 * click listener and drops the activity reference, and it throws if called a second time.
 */
package io.primas.ui.earnings.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class WithdrawDetailActivity_ViewBinding implements Unbinder {
  private WithdrawDetailActivity target;

  private View btnBackView;

  @UiThread
  public WithdrawDetailActivity_ViewBinding(final WithdrawDetailActivity target, View source) {
    this.target = target;

    // Only the back button goes through this local, because it is the one view that also gets a
    // listener which unbind must later remove.
    View view;
    target.amount = Utils.findRequiredViewAsType(source, R.id.withdraw_amount, "field 'amount'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.withdraw_status, "field 'status'", TextView.class);
    target.available = Utils.findRequiredViewAsType(source, R.id.withdraw_available, "field 'available'", TextView.class);
    target.poundage = Utils.findRequiredViewAsType(source, R.id.withdraw_poundage, "field 'poundage'", TextView.class);
    target.createTime = Utils.findRequiredViewAsType(source, R.id.withdraw_create_time, "field 'createTime'", TextView.class);
    target.pendingTime = Utils.findRequiredViewAsType(source, R.id.withdraw_pending_time, "field 'pendingTime'", TextView.class);
    target.completeTime = Utils.findRequiredViewAsType(source, R.id.withdraw_complete_time, "field 'completeTime'", TextView.class);
    target.orderId = Utils.findRequiredViewAsType(source, R.id.withdraw_order_id, "field 'orderId'", TextView.class);
    target.imageWithdrawStatus = Utils.findRequiredViewAsType(source, R.id.image_withdraw_status, "field 'imageWithdrawStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // DebouncingOnClickListener ignores a click that follows another before the main thread has
    // re-enabled clicks, so a quick double tap calls onClick once.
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
    // The local copy lets the activity's fields be nulled after this.target has been cleared.
    WithdrawDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.status = null;
    target.available = null;
    target.poundage = null;
    target.createTime = null;
    target.pendingTime = null;
    target.completeTime = null;
    target.orderId = null;
    target.imageWithdrawStatus = null;

    // Removing the listener frees the anonymous class, which holds the activity passed to the
    // constructor.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
