/*
 * Connects a CostPSTDialog to its inflated layout. The constructor looks up six required views by
 * id and stores them in the dialog's fields. It also attaches debounced click listeners to the
 * commit and cancel views, and both listeners forward to the dialog's onClick. unbind undoes this:
 * it clears those fields and detaches both listeners, and it may run only once. The commit and
 * cancel views are kept here so unbind can still reach them after the dialog's references are
 * cleared.
 */
package io.primas.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class CostPSTDialog_ViewBinding implements Unbinder {
  private CostPSTDialog target;

  /**
   * Holds the same view as the dialog's commit field, so the listener can be removed even after
   * that field is nulled.
   */
  private View viewCommit;

  private View viewCancel;

  @UiThread
  public CostPSTDialog_ViewBinding(final CostPSTDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout mismatch fails here at bind time instead of surfacing later as a
    // null.
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.dialog_edit_password, "field 'editPassword'", EditText.class);
    target.costImage = Utils.findRequiredViewAsType(source, R.id.dialog_cost_token_image, "field 'costImage'", ImageView.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.dialog_text_tip, "field 'textTip'", TextView.class);
    target.textCost = Utils.findRequiredViewAsType(source, R.id.dialog_cost_token, "field 'textCost'", TextView.class);
    target.textAvailable = Utils.findRequiredViewAsType(source, R.id.dialog_token_available, "field 'textAvailable'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_commit, "field 'commit' and method 'onClick'");
    target.commit = view;
    viewCommit = view;
    // Both buttons route to the same onClick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "method 'onClick'");
    viewCancel = view;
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
    CostPSTDialog target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPassword = null;
    target.costImage = null;
    target.textTip = null;
    target.textCost = null;
    target.textAvailable = null;
    target.title = null;
    target.commit = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
