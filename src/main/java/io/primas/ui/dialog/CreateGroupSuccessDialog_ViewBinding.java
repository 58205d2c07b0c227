/*
 * Attaches debounced click listeners to the post-article and post-later views of a
 * CreateGroupSuccessDialog; both forward to its onClick. unbind removes them again. The dialog has
 * no bound fields, so only the two listener views are tracked.
 */
package io.primas.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class CreateGroupSuccessDialog_ViewBinding implements Unbinder {
  private CreateGroupSuccessDialog target;

  private View viewPostArticle;

  private View viewPostLater;

  @UiThread
  public CreateGroupSuccessDialog_ViewBinding(final CreateGroupSuccessDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is absent from source, so the layout must contain both
    // views.
    view = Utils.findRequiredView(source, R.id.post_article, "method 'onClick'");
    viewPostArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.post_later, "method 'onClick'");
    viewPostLater = view;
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
    // Clearing target on the first call makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewPostArticle.setOnClickListener(null);
    viewPostArticle = null;
    viewPostLater.setOnClickListener(null);
    viewPostLater = null;
  }
}
