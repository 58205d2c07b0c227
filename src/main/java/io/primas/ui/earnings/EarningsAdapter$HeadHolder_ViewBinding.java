/*
 * Fills a header row holder's fields from its item view: the two amount labels, cast to TextView,
 * and the transfer-in button as a plain View. unbind nulls those fields and clears target first,
 * so a repeated call fails instead of running again.
 */
package io.primas.ui.earnings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class EarningsAdapter$HeadHolder_ViewBinding implements Unbinder {
  private EarningsAdapter.HeadHolder target;

  @UiThread
  public EarningsAdapter$HeadHolder_ViewBinding(EarningsAdapter.HeadHolder target, View source) {
    this.target = target;

    target.mTokenAvailableAmount = Utils.findRequiredViewAsType(source, R.id.token_available_amount, "field 'mTokenAvailableAmount'", TextView.class);
    target.mTokenLockAmount = Utils.findRequiredViewAsType(source, R.id.token_lock_amount, "field 'mTokenLockAmount'", TextView.class);
    target.mTransferInBtn = Utils.findRequiredView(source, R.id.btn_transfer_in, "field 'mTransferInBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the holder reachable after this.target is cleared, so its fields can
    // still be nulled below.
    EarningsAdapter.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTokenAvailableAmount = null;
    target.mTokenLockAmount = null;
    target.mTransferInBtn = null;
  }
}
