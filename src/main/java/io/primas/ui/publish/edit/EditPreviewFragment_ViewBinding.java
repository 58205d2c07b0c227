/*
 * Connects EditPreviewFragment to its layout. It assigns the title text view and web view, and
 * routes the edit and next buttons to the fragment's onClick through debounced listeners. unbind
 * clears the fields and listeners and throws if it is called again.
 */
package io.primas.ui.publish.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;
import io.primas.wap.ArticleWebView;

public class EditPreviewFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind clears it, which is how a repeated unbind is detected.
   */
  private EditPreviewFragment target;

  private View viewBtnEdit;

  private View viewBtnNext;

  @UiThread
  public EditPreviewFragment_ViewBinding(final EditPreviewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing or the view has the
    // wrong type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.text_article_title, "field 'mTitleView'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ArticleWebView.class);
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onClick'");
    viewBtnEdit = view;
    // Both buttons share the fragment's onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    viewBtnNext = view;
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
    EditPreviewFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mWebView = null;

    // Removing the listeners keeps the buttons from calling into the fragment after its views are
    // released.
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
