/*
 * Routes the approve screen's back button to onClick through a debouncing listener; unbind removes
 * it and throws if called a second time, since the first call nulls target.
 */
package io.primas.ui.detail.approve.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class ArticleApproveActivity_ViewBinding implements Unbinder {
  private ArticleApproveActivity target;

  private View btnBackView;

  @UiThread
  public ArticleApproveActivity_ViewBinding(ArticleApproveActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no btn_back view.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    ArticleApproveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
