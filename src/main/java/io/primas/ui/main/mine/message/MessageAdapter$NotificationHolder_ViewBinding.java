/*
 * Connects a notification row's title, status dot, body and time views to
 * MessageAdapter.NotificationHolder and nulls them in unbind(). A lookup throws
 * IllegalStateException when the row lacks an id, and unbind() throws when the bindings were
 * already cleared.
 */
package io.primas.ui.main.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class MessageAdapter$NotificationHolder_ViewBinding implements Unbinder {
  private MessageAdapter.NotificationHolder target;

  @UiThread
  public MessageAdapter$NotificationHolder_ViewBinding(MessageAdapter.NotificationHolder target,
      View source) {
    this.target = target;

    target.mNoticeTitle = Utils.findRequiredViewAsType(source, R.id.notice_title, "field 'mNoticeTitle'", TextView.class);
    // The status dot is fetched without a class check, since the holder field is a plain View.
    target.mMessageStatus = Utils.findRequiredView(source, R.id.message_status, "field 'mMessageStatus'");
    target.mNoticeContent = Utils.findRequiredViewAsType(source, R.id.notice_content, "field 'mNoticeContent'", TextView.class);
    target.mNoticeTime = Utils.findRequiredViewAsType(source, R.id.notice_time, "field 'mNoticeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.NotificationHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoticeTitle = null;
    target.mMessageStatus = null;
    target.mNoticeContent = null;
    target.mNoticeTime = null;
  }
}
