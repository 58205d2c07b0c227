/*
 * Connects GroupInfoActivity's annotated fields to its layout and resources and clears them again.
 * The constructor looks up each view by id, fills the target's fields and attaches debounced click
 * listeners that all call target.onClick, which tells rows apart by view id. The listener views
 * are kept in fields so unbind can detach them; unbind works only once.
 */
package io.primas.ui.detail.group.info;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;

public class GroupInfoActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind checks this and fails.
   */
  private GroupInfoActivity target;

  /**
   * Each view* field keeps a clickable view only so unbind can remove its listener.
   */
  private View viewDropOutGroup;

  private View viewBtnBack;

  private View viewGroupAvatar;

  private View viewGroupName;

  private View viewGroupSummary;

  private View viewGroupCategory;

  private View viewGroupMember;

  private View viewGroupType;

  private View viewManageType;

  @UiThread
  public GroupInfoActivity_ViewBinding(final GroupInfoActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at bind time if the layout lacks the id; the quoted text names the
    // field or method for that error message.
    target.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    target.mGroupAvatar = Utils.findRequiredViewAsType(source, R.id.group_avatar_info, "field 'mGroupAvatar'", RoundedImageView.class);
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.group_name_info, "field 'mGroupName'", TextView.class);
    target.mGroupSummaryView = Utils.findRequiredViewAsType(source, R.id.group_summary, "field 'mGroupSummaryView'", TextView.class);
    target.mGroupCategoryInfo = Utils.findRequiredViewAsType(source, R.id.group_category_info, "field 'mGroupCategoryInfo'", TextView.class);
    target.mGroupCreateTimeView = Utils.findRequiredViewAsType(source, R.id.group_create_time, "field 'mGroupCreateTimeView'", TextView.class);
    target.mGroupMemberCountView = Utils.findRequiredViewAsType(source, R.id.group_member_count, "field 'mGroupMemberCountView'", TextView.class);
    target.mGroupTypeInfo = Utils.findRequiredViewAsType(source, R.id.group_type_info, "field 'mGroupTypeInfo'", TextView.class);
    target.mManageTypeInfo = Utils.findRequiredViewAsType(source, R.id.manage_type_info, "field 'mManageTypeInfo'", TextView.class);
    // drop_out_group is both a field and a click target, so it is looked up once, then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.drop_out_group, "field 'mDropOutGroupView' and method 'onClick'");
    target.mDropOutGroupView = Utils.castView(view, R.id.drop_out_group, "field 'mDropOutGroupView'", TextView.class);
    viewDropOutGroup = view;
    // Suppresses rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button has no field, only a click listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_avatar, "method 'onClick'");
    viewGroupAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_name, "method 'onClick'");
    viewGroupName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_summary_view, "method 'onClick'");
    viewGroupSummary = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_category, "method 'onClick'");
    viewGroupCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_member, "method 'onClick'");
    viewGroupMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // group_type and manage_type are bound twice: here as click targets and again below in
    // mMoreActionClickView, which showGroupInfo enables only for owners.
    view = Utils.findRequiredView(source, R.id.group_type, "method 'onClick'");
    viewGroupType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.manage_type, "method 'onClick'");
    viewManageType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Order matches the ids in the activity's @BindViews list.
    target.mMoreActionView = Utils.listOf(
        Utils.findRequiredView(source, R.id.group_avatar_more, "field 'mMoreActionView'"), 
        Utils.findRequiredView(source, R.id.group_name_more, "field 'mMoreActionView'"), 
        Utils.findRequiredView(source, R.id.group_summary_more, "field 'mMoreActionView'"), 
        Utils.findRequiredView(source, R.id.group_category_more, "field 'mMoreActionView'"), 
        Utils.findRequiredView(source, R.id.group_type_more, "field 'mMoreActionView'"), 
        Utils.findRequiredView(source, R.id.manage_type_more, "field 'mMoreActionView'"));
    target.mMoreActionClickView = Utils.listOf(
        Utils.findRequiredView(source, R.id.group_type, "field 'mMoreActionClickView'"), 
        Utils.findRequiredView(source, R.id.group_type_gap, "field 'mMoreActionClickView'"), 
        Utils.findRequiredView(source, R.id.manage_type, "field 'mMoreActionClickView'"), 
        Utils.findRequiredView(source, R.id.manage_type_gap, "field 'mMoreActionClickView'"));
    // Arrays and strings come from the layout's context resources, so they follow its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mGroupTypeArray = res.getStringArray(R.array.group_type);
    target.mManagerTypeArray = res.getStringArray(R.array.manager_type);
    target.mGroupMemberNumber = res.getString(R.string.group_member_number);
    target.mGroupDissolveString = res.getString(R.string.group_dissolve);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupInfoActivity target = this.target;
    // Calling unbind twice throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mGroupAvatar = null;
    target.mGroupName = null;
    target.mGroupSummaryView = null;
    target.mGroupCategoryInfo = null;
    target.mGroupCreateTimeView = null;
    target.mGroupMemberCountView = null;
    target.mGroupTypeInfo = null;
    target.mManageTypeInfo = null;
    target.mDropOutGroupView = null;
    target.mMoreActionView = null;
    target.mMoreActionClickView = null;

    // Detaching listeners stops the views from holding references back to the activity after
    // unbind.
    viewDropOutGroup.setOnClickListener(null);
    viewDropOutGroup = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewGroupAvatar.setOnClickListener(null);
    viewGroupAvatar = null;
    viewGroupName.setOnClickListener(null);
    viewGroupName = null;
    viewGroupSummary.setOnClickListener(null);
    viewGroupSummary = null;
    viewGroupCategory.setOnClickListener(null);
    viewGroupCategory = null;
    viewGroupMember.setOnClickListener(null);
    viewGroupMember = null;
    viewGroupType.setOnClickListener(null);
    viewGroupType = null;
    viewManageType.setOnClickListener(null);
    viewManageType = null;
  }
}
