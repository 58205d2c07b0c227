/*
 * Fills the avatar, name, address, interaction and separator fields of SearchAdapter.UserHolder
 * from an inflated user row, and nulls them again in unbind. A second unbind throws because the
 * holder reference is cleared first.
 */
package io.primas.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;

public class SearchAdapter$UserHolder_ViewBinding implements Unbinder {
  private SearchAdapter.UserHolder target;

  @UiThread
  public SearchAdapter$UserHolder_ViewBinding(SearchAdapter.UserHolder target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException if the search_user_* id is missing or the
    // view is of another class. The quoted field name goes into that message.
    target.head = Utils.findRequiredViewAsType(source, R.id.search_user_head, "field 'head'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.search_user_name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.search_user_address, "field 'address'", TextView.class);
    target.mUserInteractive = Utils.findRequiredViewAsType(source, R.id.search_user_interactive, "field 'mUserInteractive'", TextView.class);
    target.mSplitLine = Utils.findRequiredView(source, R.id.split_line, "field 'mSplitLine'");
    target.mSplitSpace = Utils.findRequiredView(source, R.id.split_space, "field 'mSplitSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.UserHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is nulled before the fields, so a repeated call is rejected by the check
    // above.
    this.target = null;

    target.head = null;
    target.name = null;
    target.address = null;
    target.mUserInteractive = null;
    target.mSplitLine = null;
    target.mSplitSpace = null;
  }
}
