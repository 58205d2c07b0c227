/*
 * Connects an earnings row's two text views to MessageAdapter.EarningsHolder and clears them again
 * in unbind(), which throws IllegalStateException if it is called twice.
 */
package io.primas.ui.main.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class MessageAdapter$EarningsHolder_ViewBinding implements Unbinder {
  private MessageAdapter.EarningsHolder target;

  @UiThread
  public MessageAdapter$EarningsHolder_ViewBinding(MessageAdapter.EarningsHolder target,
      View source) {
    this.target = target;

    // The holder's mContent comes from notice_content, the same id the notification holder uses
    // for its body text.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.EarningsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mTime = null;
  }
}
