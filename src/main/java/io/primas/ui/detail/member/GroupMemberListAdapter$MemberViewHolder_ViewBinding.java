/*
 * Attaches a member row's avatar, owner icon, name, owner hint and join-time views to the holder's
 * fields, and sets them back to null on unbind. MemberViewHolder triggers this once in its
 * constructor through ButterKnife.bind.
 */
package io.primas.ui.detail.member;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;

public class GroupMemberListAdapter$MemberViewHolder_ViewBinding implements Unbinder {
    private GroupMemberListAdapter.MemberViewHolder target;

    @UiThread
    public GroupMemberListAdapter$MemberViewHolder_ViewBinding(GroupMemberListAdapter.MemberViewHolder target,
            View source) {
        this.target = target;

        // Each required lookup throws with the field's name if the row layout lacks the id or the
        // view has another type, so a layout change surfaces as a clear error when the row is
        // created.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RoundedImageView.class);
        target.mIcoGroupOwner = Utils.findRequiredView(source, R.id.ico_group_owner, "field 'mIcoGroupOwner'");
        target.mMemberName = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'mMemberName'", TextView.class);
        target.mHintGroupOwner = Utils.findRequiredView(source, R.id.hint_group_owner, "field 'mHintGroupOwner'");
        target.mJoinTime = Utils.findRequiredViewAsType(source, R.id.join_time, "field 'mJoinTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupMemberListAdapter.MemberViewHolder target = this.target;
        // Guards against a second unbind on an already cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mIcoGroupOwner = null;
        target.mMemberName = null;
        target.mHintGroupOwner = null;
        target.mJoinTime = null;
    }
}
