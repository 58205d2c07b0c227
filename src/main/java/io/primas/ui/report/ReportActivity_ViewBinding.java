/*
 * Binds ReportActivity's views by id when the activity is bound, and routes clicks on the empty
 * view, submit button and back button to target.onClick through debouncing listeners. unbind
 * reverses this by nulling the target's fields and detaching each listener. It throws if called a
 * second time.
 */
package io.primas.ui.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class ReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private ReportActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners. The back button
   * has no field on the target, so this is its only reference.
   */
  private View emptyView;

  private View submitButton;

  private View backButton;

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView' and method 'onClick'");
    target.mEmptyView = view;
    emptyView = view;
    // ButterKnife's debouncing listener ignores further clicks until its reset runs after the
    // current frame, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mReportView = Utils.findRequiredView(source, R.id.report_view, "field 'mReportView'");
    target.mReasonListRecycler = Utils.findRequiredViewAsType(source, R.id.report_reason_list, "field 'mReasonListRecycler'", RecyclerView.class);
    target.mReportDetailEdit = Utils.findRequiredViewAsType(source, R.id.report_detail_edit, "field 'mReportDetailEdit'", EditText.class);
    target.mReportScreenshotRecycler = Utils.findRequiredViewAsType(source, R.id.report_screenshot, "field 'mReportScreenshotRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onClick'");
    target.mSubmitBtn = view;
    submitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is only a click source; no target field receives it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButton = view;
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
    ReportActivity target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.mReportView = null;
    target.mReasonListRecycler = null;
    target.mReportDetailEdit = null;
    target.mReportScreenshotRecycler = null;
    target.mSubmitBtn = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
