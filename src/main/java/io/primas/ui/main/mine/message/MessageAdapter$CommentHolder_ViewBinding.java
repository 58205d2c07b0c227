/*
 * Connects a comment row's views to MessageAdapter.CommentHolder and later lets go of them. The
 * constructor finds each view by id inside the inflated row and stores it in the holder's fields.
 * If a view is missing, or is of the wrong class, Utils throws IllegalStateException naming the
 * quoted field. unbind() clears the stored target first and then every field the constructor set.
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

public class MessageAdapter$CommentHolder_ViewBinding implements Unbinder {
  private MessageAdapter.CommentHolder target;

  @UiThread
  public MessageAdapter$CommentHolder_ViewBinding(MessageAdapter.CommentHolder target, View source) {
    this.target = target;

    target.mUserHeader = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'mUserHeader'", RoundedImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    // message_status is fetched as a plain View, so no class check applies to it.
    target.mMessageStatus = Utils.findRequiredView(source, R.id.message_status, "field 'mMessageStatus'");
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mArticleImage = Utils.findRequiredViewAsType(source, R.id.article_image, "field 'mArticleImage'", ImageView.class);
    target.mArticleTitle = Utils.findRequiredViewAsType(source, R.id.article_title, "field 'mArticleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.CommentHolder target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserHeader = null;
    target.mUserName = null;
    target.mMessageStatus = null;
    target.mContent = null;
    target.mTime = null;
    target.mArticleImage = null;
    target.mArticleTitle = null;
  }
}
