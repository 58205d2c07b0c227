/*
 * Binds the views and resources that a transfer row holder needs, filling its fields from a row's
 * inflated root view. The constructor looks up each required view by id, then reads the colors,
 * the status string array and the time string from the view's context. unbind clears the view
 * fields and drops the held target, so it can run only once per binding.
 */
package io.primas.ui.main.mine.application.transfer;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class TransferApplicationAdapter$TransferItemHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the binding as cleared.
   */
  private TransferApplicationAdapter.TransferItemHolder target;

  @UiThread
  public TransferApplicationAdapter$TransferItemHolder_ViewBinding(
      TransferApplicationAdapter.TransferItemHolder target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field if the id is absent from the
    // inflated layout, so the holder is never left with a missing view.
    target.mProcessState = Utils.findRequiredViewAsType(source, R.id.application_process_state, "field 'mProcessState'", TextView.class);
    target.mCancelApplicationBtn = Utils.findRequiredView(source, R.id.btn_cancel_application, "field 'mCancelApplicationBtn'");
    target.mGroupName = Utils.findRequiredViewAsType(source, R.id.group_name, "field 'mGroupName'", TextView.class);
    target.mArticleItem = Utils.findRequiredView(source, R.id.article_item, "field 'mArticleItem'");
    target.mArticleImage = Utils.findRequiredViewAsType(source, R.id.article_image, "field 'mArticleImage'", ImageView.class);
    target.mArticleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'mArticleTitle'", TextView.class);
    target.mApplicationTime = Utils.findRequiredViewAsType(source, R.id.application_time, "field 'mApplicationTime'", TextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resource values are read once per holder here, not on every bind.
    target.mTransferApplicationArray = res.getStringArray(R.array.mine_transfer_application);
    target.mColorPrimary = ContextCompat.getColor(context, R.color.color_primary);
    target.mColorTextGray = ContextCompat.getColor(context, R.color.text_gray);
    target.mApplicationTimeString = res.getString(R.string.application_time);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferApplicationAdapter.TransferItemHolder target = this.target;
    // A second call to unbind throws, because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the colors, the string array and the time string keep
    // their values.
    target.mProcessState = null;
    target.mCancelApplicationBtn = null;
    target.mGroupName = null;
    target.mArticleItem = null;
    target.mArticleImage = null;
    target.mArticleTitle = null;
    target.mApplicationTime = null;
  }
}
