/*
 * Looks up the five views that AuthorizationHolder needs in an inflated item layout and assigns
 * them to its fields. unbind clears the same fields again. AuthorizationListAdapter's holder
 * constructor calls ButterKnife.bind, which creates this class, before any row data is bound.
 */
package io.primas.ui.authorization.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class AuthorizationListAdapter$AuthorizationHolder_ViewBinding implements Unbinder {
  private AuthorizationListAdapter.AuthorizationHolder target;

  @UiThread
  public AuthorizationListAdapter$AuthorizationHolder_ViewBinding(
      AuthorizationListAdapter.AuthorizationHolder target, View source) {
    this.target = target;

    // Each lookup must find a view with the given id and of the given class, or it throws. The
    // quoted string names the field in that error. So every one of these five ids must exist in
    // item_authorization_info.
    target.mAuthorizationType = Utils.findRequiredViewAsType(source, R.id.authorization_type, "field 'mAuthorizationType'", TextView.class);
    target.mAuthorizationContent = Utils.findRequiredViewAsType(source, R.id.authorization_content, "field 'mAuthorizationContent'", TextView.class);
    target.mAuthorizationTime = Utils.findRequiredViewAsType(source, R.id.authorization_time, "field 'mAuthorizationTime'", TextView.class);
    target.mAuthorizationIcon = Utils.findRequiredViewAsType(source, R.id.authorization_icon, "field 'mAuthorizationIcon'", ImageView.class);
    target.mAuthorizationNumber = Utils.findRequiredViewAsType(source, R.id.authorization_number, "field 'mAuthorizationNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizationListAdapter.AuthorizationHolder target = this.target;
    // Unbinding is one-shot. Calling it a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this runs, all five holder fields are null. Calling bind on that holder would then
    // fail on the first view it touches.
    target.mAuthorizationType = null;
    target.mAuthorizationContent = null;
    target.mAuthorizationTime = null;
    target.mAuthorizationIcon = null;
    target.mAuthorizationNumber = null;
  }
}
