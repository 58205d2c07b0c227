/*
 * Wires the header row's total TextView into a ReportListAdapter.HeaderViewHolder and detaches it
 * again. The constructor finds R.id.total in the source view, and unbind nulls both the target and
 * its field.
 */
package io.primas.ui.report.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class ReportListAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ReportListAdapter.HeaderViewHolder target;

  @UiThread
  public ReportListAdapter$HeaderViewHolder_ViewBinding(ReportListAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mTotal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportListAdapter.HeaderViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTotal = null;
  }
}
