/*
 * Looks up the five child views of a member row inside the row view and stores them in the view
 * holder's fields, then clears those fields on unbind.
 */
package io.primas.ui.detail.group.manage.manager.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;

public class GroupAddManagerAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private GroupAddManagerAdapter.MemberViewHolder holder;

  @UiThread
  public GroupAddManagerAdapter$MemberViewHolder_ViewBinding(GroupAddManagerAdapter.MemberViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if the row layout lacks the id; the typed variant also checks the view's
    // class, so the avatar must be a RoundedImageView and the name a TextView.
    holder.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RoundedImageView.class);
    holder.mIcoGroupOwner = Utils.findRequiredView(source, R.id.ico_group_owner, "field 'mIcoGroupOwner'");
    holder.mMemberName = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'mMemberName'", TextView.class);
    holder.mHintGroupOwner = Utils.findRequiredView(source, R.id.hint_group_owner, "field 'mHintGroupOwner'");
    holder.mMemberRemove = Utils.findRequiredView(source, R.id.member_remove, "field 'mMemberRemove'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAddManagerAdapter.MemberViewHolder holder = this.holder;
    // A second unbind throws because the first one clears the holder reference.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mAvatar = null;
    holder.mIcoGroupOwner = null;
    holder.mMemberName = null;
    holder.mHintGroupOwner = null;
    holder.mMemberRemove = null;
  }
}
