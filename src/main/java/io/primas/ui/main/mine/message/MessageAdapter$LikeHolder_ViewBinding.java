/*
 * Connects a like row's six views to MessageAdapter.LikeHolder by id and clears them in unbind().
 * It matches the comment-row binding except that there is no content view. Every lookup except
 * message_status also checks the view's class, and a missing or mistyped view throws
 * IllegalStateException.
 */
package io.primas.ui.main.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;

public class MessageAdapter$LikeHolder_ViewBinding implements Unbinder {
  private MessageAdapter.LikeHolder target;

  @UiThread
  public MessageAdapter$LikeHolder_ViewBinding(MessageAdapter.LikeHolder target, View source) {
    this.target = target;

    target.mUserHeader = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHeader'", RoundedImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mMessageStatus = Utils.findRequiredView(source, R.id.message_status, "field 'mMessageStatus'");
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mArticleImage = Utils.findRequiredViewAsType(source, R.id.article_image, "field 'mArticleImage'", ImageView.class);
    target.mArticleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'mArticleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.LikeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() throw instead of nulling the fields twice.
    this.target = null;

    target.mUserHeader = null;
    target.mUserName = null;
    target.mMessageStatus = null;
    target.mTime = null;
    target.mArticleImage = null;
    target.mArticleTitle = null;
  }
}
