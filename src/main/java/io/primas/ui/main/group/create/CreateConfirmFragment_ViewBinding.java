/*
 * Connects CreateConfirmFragment's seven view fields to the views of its layout. Clicks on six of
 * the views all go to the fragment's single onClick, which tells them apart by view id. This
 * object keeps references to the clickable views so that unbind can remove their listeners after
 * clearing the fragment's fields. Unbind may be called only once.
 */
package io.primas.ui.main.group.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;

/**
 * Binds the fragment's views and sends clicks on six views to onClick.
 */
public class CreateConfirmFragment_ViewBinding implements Unbinder {
  private CreateConfirmFragment target;

  /**
   * Held so that unbind can detach the click listener from the same view.
   */
  private View avatarView;

  private View uploadAvatarView;

  private View groupCategoryView;

  private View confirmView;

  private View headerBackView;

  private View uploadBackgroundView;

  @UiThread
  public CreateConfirmFragment_ViewBinding(final CreateConfirmFragment target, View source) {
    this.target = target;

    target.mBackgroundView = Utils.findRequiredViewAsType(source, R.id.background, "field 'mBackgroundView'", ImageView.class);
    View view;
    // The avatar is both a field and a click source, so it is found once and then cast, and the
    // error text names both uses if it is missing.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatarView' and method 'onClick'");
    target.mAvatarView = Utils.castView(view, R.id.avatar, "field 'mAvatarView'", RoundedImageView.class);
    avatarView = view;
    // DebouncingOnClickListener lets a quick double tap reach onClick only once, so it cannot open
    // two pickers or start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_avatar, "field 'mUploadAvatarView' and method 'onClick'");
    // Kept as a plain View with no cast, since the fragment only toggles its visibility.
    target.mUploadAvatarView = view;
    uploadAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleEdit = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'mTitleEdit'", EditText.class);
    target.mDescriptionEdit = Utils.findRequiredViewAsType(source, R.id.group_description, "field 'mDescriptionEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.group_category, "field 'mGroupCategoryText' and method 'onClick'");
    target.mGroupCategoryText = Utils.castView(view, R.id.group_category, "field 'mGroupCategoryText'", TextView.class);
    groupCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm, "field 'mConfirmBtn'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // header_back and upload_background have no field in the fragment and are looked up only to
    // attach a click listener.
    view = Utils.findRequiredView(source, R.id.header_back, "method 'onClick'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_background, "method 'onClick'");
    uploadBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateConfirmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind throws above instead of clearing again.
    this.target = null;

    target.mBackgroundView = null;
    target.mAvatarView = null;
    target.mUploadAvatarView = null;
    target.mTitleEdit = null;
    target.mDescriptionEdit = null;
    target.mGroupCategoryText = null;
    target.mConfirmBtn = null;

    // Removing the listeners stops a late click from calling onClick on a fragment whose view
    // fields are now null.
    avatarView.setOnClickListener(null);
    avatarView = null;
    uploadAvatarView.setOnClickListener(null);
    uploadAvatarView = null;
    groupCategoryView.setOnClickListener(null);
    groupCategoryView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    uploadBackgroundView.setOnClickListener(null);
    uploadBackgroundView = null;
  }
}
