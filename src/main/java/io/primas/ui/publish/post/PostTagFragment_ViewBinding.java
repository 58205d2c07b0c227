/*
 * Connects PostTagFragment to its inflated layout. The constructor looks up the tag layout and
 * both buttons, routes their clicks to onClick through debouncing listeners, and loads the tag
 * string array from resources. unbind clears the tag layout field and detaches both listeners; it
 * succeeds only once, because target is cleared first.
 */
package io.primas.ui.publish.post;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;
import io.primas.widget.tag.TagLayout;

public class PostTagFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected and rejected.
   */
  private PostTagFragment target;

  /**
   * Button references are kept only so that unbind can remove their listeners.
   */
  private View btnPreviewView;

  private View btnPostView;

  @UiThread
  public PostTagFragment_ViewBinding(final PostTagFragment target, View source) {
    this.target = target;

    View view;
    target.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", TagLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_preview, "method 'onClick'");
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "method 'onClick'");
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The array is read from the layout's context resources before initViews uses it to fill the
    // tag layout.
    target.mTagArray = res.getStringArray(R.array.tag_array);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostTagFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTagLayout = null;

    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
  }
}
