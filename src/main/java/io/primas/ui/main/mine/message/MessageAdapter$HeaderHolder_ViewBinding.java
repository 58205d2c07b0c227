/*
 * Connects the header row's apply_number badge to MessageAdapter.HeaderHolder. The constructor
 * throws IllegalStateException if the row lacks that TextView, and unbind() nulls the field and
 * throws on a second call.
 */
package io.primas.ui.main.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class MessageAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private MessageAdapter.HeaderHolder target;

  @UiThread
  public MessageAdapter$HeaderHolder_ViewBinding(MessageAdapter.HeaderHolder target, View source) {
    this.target = target;

    target.mApplyNumber = Utils.findRequiredViewAsType(source, R.id.apply_number, "field 'mApplyNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mApplyNumber = null;
  }
}
