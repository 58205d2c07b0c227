/*
 * Looks up the four views of a plain group row inside a row view and stores them in the holder's
 * fields, then sets those fields back to null on unbind. The constructor must run before unbind,
 * and a binding can be cleared only once.
 */
package io.primas.ui.main.group.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;

public class GroupTabAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private GroupTabAdapter.GroupViewHolder target;

  @UiThread
  public GroupTabAdapter$GroupViewHolder_ViewBinding(GroupTabAdapter.GroupViewHolder target,
      View source) {
    // Kept so unbind knows which holder to clear; a null value marks the binding as already
    // cleared.
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the row or the view has
    // another type.
    target.mFrontCoverView = Utils.findRequiredViewAsType(source, R.id.front_cover, "field 'mFrontCoverView'", RoundedImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummary'", TextView.class);
    target.mInteractive = Utils.findRequiredViewAsType(source, R.id.interactive, "field 'mInteractive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupTabAdapter.GroupViewHolder target = this.target;
    // A second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrontCoverView = null;
    target.mTitle = null;
    target.mSummary = null;
    target.mInteractive = null;
  }
}
