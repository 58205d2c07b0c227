/*
 * Fills the lock-type, time and amount text views of the adapter's row holder from its item view
 * and nulls them on unbind; each lookup throws if its id is missing or is not a TextView, and a
 * second unbind throws.
 */
package io.primas.ui.authorization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class AuthorizationAdapter$ItemHolder_ViewBinding implements Unbinder {
  private AuthorizationAdapter.ItemHolder target;

  @UiThread
  public AuthorizationAdapter$ItemHolder_ViewBinding(AuthorizationAdapter.ItemHolder target,
      View source) {
    this.target = target;

    target.mLockType = Utils.findRequiredViewAsType(source, R.id.lock_type, "field 'mLockType'", TextView.class);
    target.mAuthorizeTime = Utils.findRequiredViewAsType(source, R.id.authorize_time, "field 'mAuthorizeTime'", TextView.class);
    target.mAuthorizeMoney = Utils.findRequiredViewAsType(source, R.id.authorize_money, "field 'mAuthorizeMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the row's fields can be cleared after the binding forgets the holder.
    AuthorizationAdapter.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLockType = null;
    target.mAuthorizeTime = null;
    target.mAuthorizeMoney = null;
  }
}
