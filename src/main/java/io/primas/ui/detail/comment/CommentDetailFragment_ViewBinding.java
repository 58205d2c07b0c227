/*
 * Extends the refresh list fragment's view binding and loads the notice_reply_success and
 * signature_failure strings into CommentDetailFragment's fields when its view is bound. The super
 * constructor binds the list views first.
 */
package io.primas.ui.detail.comment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import io.primas.R;
import io.primas.widget.refresh.RefreshListFragment_ViewBinding;

public class CommentDetailFragment_ViewBinding extends RefreshListFragment_ViewBinding {
  @UiThread
  public CommentDetailFragment_ViewBinding(CommentDetailFragment target, View source) {
    super(target, source);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSignatureFailure = res.getString(R.string.signature_failure);
    target.mNoticeReplySuccess = res.getString(R.string.notice_reply_success);
  }
}
