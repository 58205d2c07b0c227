/*
 * Fills a report row holder's fields from its item view. It first looks up five required child
 * views by id and type, then loads the process-label array, two colors and the time template from
 * the view's context resources. unbind clears only the five view fields, so the resource values
 * stay on the holder. A second unbind throws because target is already null.
 */
package io.primas.ui.main.mine.report;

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

public class MineReportAdapter$ReportItemHolder_ViewBinding implements Unbinder {
  private MineReportAdapter.ReportItemHolder target;

  @UiThread
  public MineReportAdapter$ReportItemHolder_ViewBinding(MineReportAdapter.ReportItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the given
    // class, so a layout change fails here at bind time rather than later.
    target.mProcessState = Utils.findRequiredViewAsType(source, R.id.report_process_state, "field 'mProcessState'", TextView.class);
    target.mReportReason = Utils.findRequiredViewAsType(source, R.id.report_reason, "field 'mReportReason'", TextView.class);
    target.mReportImage = Utils.findRequiredViewAsType(source, R.id.report_image, "field 'mReportImage'", ImageView.class);
    target.mReportTitle = Utils.findRequiredViewAsType(source, R.id.report_title, "field 'mReportTitle'", TextView.class);
    target.mReportTime = Utils.findRequiredViewAsType(source, R.id.report_time, "field 'mReportTime'", TextView.class);
    // The resources come from the row view's context, so they follow that context's configuration,
    // such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mReportProcessArray = res.getStringArray(R.array.report_process);
    target.mColorPrimary = ContextCompat.getColor(context, R.color.color_primary);
    target.mColorTextGray = ContextCompat.getColor(context, R.color.text_gray);
    target.mReportTimeString = res.getString(R.string.report_time);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineReportAdapter.ReportItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProcessState = null;
    target.mReportReason = null;
    target.mReportImage = null;
    target.mReportTitle = null;
    target.mReportTime = null;
  }
}
