/*
 * Fills the four view fields of the adapter's header holder from its item view and nulls them on
 * unbind. Each lookup throws if its id is missing from the header layout, and the two amount
 * fields also throw if the view is not a TextView.
 */
package io.primas.ui.authorization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class AuthorizationAdapter$HeadHolder_ViewBinding implements Unbinder {
  private AuthorizationAdapter.HeadHolder target;

  @UiThread
  public AuthorizationAdapter$HeadHolder_ViewBinding(AuthorizationAdapter.HeadHolder target,
      View source) {
    this.target = target;

    target.mTokenAvailableAmount = Utils.findRequiredViewAsType(source, R.id.token_available_amount, "field 'mTokenAvailableAmount'", TextView.class);
    target.mTokenUsedAmount = Utils.findRequiredViewAsType(source, R.id.token_used_amount, "field 'mTokenUsedAmount'", TextView.class);
    target.mTransferInBtn = Utils.findRequiredView(source, R.id.btn_transfer_in, "field 'mTransferInBtn'");
    target.mUnlockBtn = Utils.findRequiredView(source, R.id.btn_unlock, "field 'mUnlockBtn'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the holder's views can still be nulled
    // after the binding drops it.
    AuthorizationAdapter.HeadHolder target = this.target;
    // A second unbind throws here instead of touching an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTokenAvailableAmount = null;
    target.mTokenUsedAmount = null;
    target.mTransferInBtn = null;
    target.mUnlockBtn = null;
  }
}
