/*
 * Attaches PostPreviewFragment's views and click handling. Next and post are stored as fragment
 * fields and wired to onClick. The title, web view and tag layout are looked up as typed views,
 * and back is wired to onClick only. Every click passes through a debouncing listener. unbind
 * nulls the fragment's view fields and detaches all three listeners; it can succeed only once,
 * because target is cleared first.
 */
package io.primas.ui.publish.post;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;
import io.primas.wap.ArticleWebView;
import io.primas.widget.tag.TagLayout;

public class PostPreviewFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, so a second unbind finds null and throws.
   */
  private PostPreviewFragment target;

  private View btnNextView;

  private View btnPostView;

  /**
   * The back button has no fragment field, so this reference is the only way unbind can reach it
   * to remove its listener.
   */
  private View btnBackView;

  @UiThread
  public PostPreviewFragment_ViewBinding(final PostPreviewFragment target, View source) {
    this.target = target;

    View view;
    // A single lookup serves as both the fragment's field and the click source, so the field and
    // the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextBtn' and method 'onClick'");
    target.mNextBtn = view;
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'mPostBtn' and method 'onClick'");
    target.mPostBtn = view;
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Typed lookups fail if the view found under that id is not of the requested class, not only
    // when the id is missing.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.text_article_title, "field 'mTitleView'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", ArticleWebView.class);
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", TagLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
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
    PostPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled before the listeners are removed. Any use of these fields after
    // unbind therefore fails fast instead of touching a released layout.
    target.mNextBtn = null;
    target.mPostBtn = null;
    target.mTitleView = null;
    target.mWebView = null;
    target.mTagLayout = null;

    // Each stored button has its listener removed, so a view that outlives the binding no longer
    // calls into the fragment.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
