/*
 * Connects WebViewActivity's header, title and WebView fields to views found in the source view.
 * It also routes back-button clicks through a debouncing listener to the activity's onClick. Each
 * lookup throws if the id is missing or the view has the wrong type. unbind clears those fields
 * and the listener and may run only once; a second call throws IllegalStateException.
 */
package io.primas.wap;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class WebViewActivity_ViewBinding implements Unbinder {

  private WebViewActivity target;

  private View backButtonView;

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mHeader = Utils.findRequiredView(source, R.id.header,
        "field 'mHeader'");
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title,
        "field 'mTitleView'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web,
        "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a second unbind call fail at the check above.
    this.target = null;

    target.mHeader = null;
    target.mTitleView = null;
    target.mWebView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
