/*
 * Binds ReportDetailActivity's detail scroll view, reason and description text views and image
 * list by id. It routes back button clicks to target.onClick through a debouncing listener. unbind
 * nulls those fields, detaches the listener and throws on a second call.
 */
package io.primas.ui.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class ReportDetailActivity_ViewBinding implements Unbinder {
  private ReportDetailActivity target;

  private View backButton;

  @UiThread
  public ReportDetailActivity_ViewBinding(final ReportDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mDetailView = Utils.findRequiredViewAsType(source, R.id.info_detail, "field 'mDetailView'", NestedScrollView.class);
    target.mInfoReason = Utils.findRequiredViewAsType(source, R.id.info_reason, "field 'mInfoReason'", TextView.class);
    target.mInfoDescribe = Utils.findRequiredViewAsType(source, R.id.info_describe, "field 'mInfoDescribe'", TextView.class);
    target.mInfoImagesView = Utils.findRequiredViewAsType(source, R.id.info_image, "field 'mInfoImagesView'", RecyclerView.class);
    // The back button only gets a click listener; its reference is kept so unbind can remove it.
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
    ReportDetailActivity target = this.target;
    // A second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDetailView = null;
    target.mInfoReason = null;
    target.mInfoDescribe = null;
    target.mInfoImagesView = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
