/*
 * Looks up the five report-row views of a ReportListAdapter.MemberViewHolder in the item view,
 * assigns them to its fields, and clears them on unbind. Each lookup is required, so a layout that
 * lacks any of these ids fails in the constructor rather than leaving a null field.
 */
package io.primas.ui.report.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class ReportListAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private ReportListAdapter.MemberViewHolder target;

  @UiThread
  public ReportListAdapter$MemberViewHolder_ViewBinding(ReportListAdapter.MemberViewHolder target,
      View source) {
    this.target = target;

    // The field description in each call only appears in the error raised when the id is missing
    // or the view is of another type.
    target.mInfoReason = Utils.findRequiredViewAsType(source, R.id.info_reason, "field 'mInfoReason'", TextView.class);
    target.mInfoCreateTime = Utils.findRequiredViewAsType(source, R.id.info_create_time, "field 'mInfoCreateTime'", TextView.class);
    target.mInfoOperation = Utils.findRequiredViewAsType(source, R.id.info_operation, "field 'mInfoOperation'", TextView.class);
    target.mInfoDescribe = Utils.findRequiredViewAsType(source, R.id.info_describe, "field 'mInfoDescribe'", TextView.class);
    target.mInfoImage = Utils.findRequiredViewAsType(source, R.id.info_image, "field 'mInfoImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportListAdapter.MemberViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw, so the fields are released
    // once only.
    this.target = null;

    target.mInfoReason = null;
    target.mInfoCreateTime = null;
    target.mInfoOperation = null;
    target.mInfoDescribe = null;
    target.mInfoImage = null;
  }
}
