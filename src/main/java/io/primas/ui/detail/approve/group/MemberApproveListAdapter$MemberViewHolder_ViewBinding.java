/*
 * Fills a MemberViewHolder's view fields and its status label array from an inflated row, and
 * clears the view fields again on unbind. Every lookup is required, so a row layout missing any of
 * the eight ids throws during construction instead of leaving a null field.
 */
package io.primas.ui.detail.approve.group;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;

public class MemberApproveListAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private MemberApproveListAdapter.MemberViewHolder target;

  @UiThread
  public MemberApproveListAdapter$MemberViewHolder_ViewBinding(MemberApproveListAdapter.MemberViewHolder target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType also casts, so an id bound to the wrong widget type throws here
    // rather than at first use.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeLayout.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", RoundedImageView.class);
    target.mMemberName = Utils.findRequiredViewAsType(source, R.id.member_name, "field 'mMemberName'", TextView.class);
    target.mApproveInfo = Utils.findRequiredViewAsType(source, R.id.approve_info, "field 'mApproveInfo'", TextView.class);
    // Kept as a plain View because bind only toggles its visibility.
    target.mApproveOperable = Utils.findRequiredView(source, R.id.approve_operable, "field 'mApproveOperable'");
    target.mApproveStatus = Utils.findRequiredViewAsType(source, R.id.approve_status, "field 'mApproveStatus'", TextView.class);
    target.mApproveAgreeBtn = Utils.findRequiredViewAsType(source, R.id.approve_agree, "field 'mApproveAgreeBtn'", TextView.class);
    target.mApproveRefuseBtn = Utils.findRequiredViewAsType(source, R.id.approve_refuse, "field 'mApproveRefuseBtn'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The array is loaded once per holder from the row's context; bind indexes it by status value
    // minus one.
    target.mGroupApplicationStatus = res.getStringArray(R.array.group_application_status);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberApproveListAdapter.MemberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are cleared; the string array stays on the holder after unbind.
    target.mSwipeLayout = null;
    target.mAvatar = null;
    target.mMemberName = null;
    target.mApproveInfo = null;
    target.mApproveOperable = null;
    target.mApproveStatus = null;
    target.mApproveAgreeBtn = null;
    target.mApproveRefuseBtn = null;
  }
}
