/*
 * Binds the four views of a member row into MemberViewHolder: avatar, name, join time and selector
 * icon. unbind nulls those fields, and calling it a second time throws IllegalStateException.
 */
package io.primas.ui.detail.group.manage.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;

public class MemberMangerListAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private MemberMangerListAdapter.MemberViewHolder target;

  @UiThread
  public MemberMangerListAdapter$MemberViewHolder_ViewBinding(MemberMangerListAdapter.MemberViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has a different type.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RoundedImageView.class);
    target.mMemberName = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'mMemberName'", TextView.class);
    target.mJoinTime = Utils.findRequiredViewAsType(source, R.id.join_time, "field 'mJoinTime'", TextView.class);
    target.selector = Utils.findRequiredViewAsType(source, R.id.member_selector, "field 'selector'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberMangerListAdapter.MemberViewHolder target = this.target;
    // The target is nulled before the fields are cleared, which marks the binding as already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mMemberName = null;
    target.mJoinTime = null;
    target.selector = null;
  }
}
