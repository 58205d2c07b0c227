/*
 * Looks up the views of one cover-style article row and assigns them to an
 * ArticleCoverInfoViewHolder, and nulls them out again on unbind. ButterKnife.bind, called in the
 * holder's constructor, locates this class by the holder's binary name plus _ViewBinding, so the
 * class name must match that holder. Lookups fail fast on a missing id. The only state kept is the
 * holder reference, and it is released on the first unbind.
 */
package io.primas.ui.main.home.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;

public class ArticleListAdapter$ArticleCoverInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind. A null value means the bindings are already
   * gone.
   */
  private ArticleListAdapter.ArticleCoverInfoViewHolder target;

  @UiThread
  public ArticleListAdapter$ArticleCoverInfoViewHolder_ViewBinding(
      ArticleListAdapter.ArticleCoverInfoViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds the view and casts it to the given class. It throws
    // IllegalStateException with the quoted field name when the id is absent, so
    // item_article_info_cover must define every id used here.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mGroupArticleManager = Utils.findRequiredView(source, R.id.group_article_manager, "field 'mGroupArticleManager'");
    target.mValueNumber = Utils.findRequiredViewAsType(source, R.id.article_value_number, "field 'mValueNumber'", TextView.class);
    target.mLikeNumber = Utils.findRequiredViewAsType(source, R.id.article_like_number, "field 'mLikeNumber'", TextView.class);
    target.mCommentNumber = Utils.findRequiredViewAsType(source, R.id.article_comment_number, "field 'mCommentNumber'", TextView.class);
    target.mShareNumber = Utils.findRequiredViewAsType(source, R.id.article_share_number, "field 'mShareNumber'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // A single full cover image under front_cover, unlike the brief row's right-hand slot. bind
    // fills it with the article's first image.
    target.mFrontCoverView = Utils.findRequiredViewAsType(source, R.id.front_cover, "field 'mFrontCoverView'", RoundedImageView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummary'", TextView.class);
    target.mApproveOperationView = Utils.findRequiredView(source, R.id.approve_operation, "field 'mApproveOperationView'");
    target.mApproveAgree = Utils.findRequiredView(source, R.id.approve_agree, "field 'mApproveAgree'");
    target.mApproveRefuse = Utils.findRequiredView(source, R.id.approve_refuse, "field 'mApproveRefuse'");
    target.mSplitLine = Utils.findRequiredView(source, R.id.split_line, "field 'mSplitLine'");
    target.mSplitSpace = Utils.findRequiredView(source, R.id.split_space, "field 'mSplitSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleListAdapter.ArticleCoverInfoViewHolder target = this.target;
    // Clearing this.target before the fields means a second call sees null and throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field. Adding a bound view requires an entry in both
    // places.
    target.mAvatarView = null;
    target.mAuthor = null;
    target.mTime = null;
    target.mGroupArticleManager = null;
    target.mValueNumber = null;
    target.mLikeNumber = null;
    target.mCommentNumber = null;
    target.mShareNumber = null;
    target.mTitle = null;
    target.mFrontCoverView = null;
    target.mSummary = null;
    target.mApproveOperationView = null;
    target.mApproveAgree = null;
    target.mApproveRefuse = null;
    target.mSplitLine = null;
    target.mSplitSpace = null;
  }
}
