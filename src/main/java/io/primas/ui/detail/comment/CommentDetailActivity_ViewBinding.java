/*
 * Wires CommentDetailActivity to its layout. The constructor looks up the count TextView and
 * attaches click handlers to the back and comment buttons, both of which call target.onClick. It
 * also loads the count format string into mComments. unbind reverses this by clearing the field
 * and the listeners, and it may run only once per binding.
 */
package io.primas.ui.detail.comment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  private View backButton;

  private View commentButton;

  @UiThread
  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source, and the given description
    // names the field in the error.
    target.title_comment_sum = Utils.findRequiredViewAsType(source, R.id.title_comment_sum, "field 'title_comment_sum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButton = view;
    // Clicks go through ButterKnife's debouncing listener, which drops a repeat click arriving
    // right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_btn, "method 'onClick'");
    commentButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    // The string is read from the source view's context, so it follows that context's
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mComments = res.getString(R.string.common_some_comments);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the rest makes a second unbind call hit the exception above.
    this.target = null;

    target.title_comment_sum = null;

    backButton.setOnClickListener(null);
    backButton = null;
    commentButton.setOnClickListener(null);
    commentButton = null;
  }
}
