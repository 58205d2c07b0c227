/*
 * Binds GroupInfoEditActivity's title and input views and routes clicks on the back and complete
 * buttons to its onClick, keeping the button views so unbind can detach them.
 */
package io.primas.ui.detail.group.info;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class GroupInfoEditActivity_ViewBinding implements Unbinder {
  private GroupInfoEditActivity target;

  private View btnBackView;

  private View completeView;

  @UiThread
  public GroupInfoEditActivity_ViewBinding(final GroupInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the layout lacks the id or the
    // view has another type.
    target.mEditInfoTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mEditInfoTitle'", TextView.class);
    target.mEditInfoText = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'mEditInfoText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // Debouncing ignores a further click until the main thread has moved on, so a double tap on
    // complete opens one password dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.complete, "method 'onClick'");
    completeView = view;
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
    GroupInfoEditActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditInfoTitle = null;
    target.mEditInfoText = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
