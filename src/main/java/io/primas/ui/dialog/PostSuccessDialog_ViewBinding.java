package io.primas.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

/**
 * Binds PostSuccessDialog's address and code text views into its fields and routes debounced
 * clicks on the detail button to its onClick. unbind clears both fields and the listener and may
 * run only once.
 */
public class PostSuccessDialog_ViewBinding implements Unbinder {
  private PostSuccessDialog target;

  private View viewDetail;

  @UiThread
  public PostSuccessDialog_ViewBinding(final PostSuccessDialog target, View source) {
    this.target = target;

    View view;
    // Throws if either id is missing or is not a TextView, so a layout mismatch fails at bind
    // time.
    target.mArticleAddress = Utils.findRequiredViewAsType(source, R.id.article_address, "field 'mArticleAddress'", TextView.class);
    target.mArticleDTCP = Utils.findRequiredViewAsType(source, R.id.article_dtcp, "field 'mArticleDTCP'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onClick'");
    viewDetail = view;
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
    PostSuccessDialog target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArticleAddress = null;
    target.mArticleDTCP = null;

    viewDetail.setOnClickListener(null);
    viewDetail = null;
  }
}
