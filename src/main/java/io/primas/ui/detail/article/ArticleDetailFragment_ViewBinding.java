/*
 * Fills the fragment's two string fields from resources after the base list binding has run, using
 * the target view's context.
 */
package io.primas.ui.detail.article;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import io.primas.R;
import io.primas.widget.refresh.RefreshListFragment_ViewBinding;

public class ArticleDetailFragment_ViewBinding extends RefreshListFragment_ViewBinding {
    @UiThread
    public ArticleDetailFragment_ViewBinding(ArticleDetailFragment target, View source) {
        super(target, source);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mSignatureFailure = res.getString(R.string.signature_failure);
        target.mNoticeReplySuccess = res.getString(R.string.notice_reply_success);
    }
}
