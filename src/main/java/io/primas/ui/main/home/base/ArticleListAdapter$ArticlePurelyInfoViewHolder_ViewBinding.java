/*
 * Binds the views of a text-only article row to an ArticlePurelyInfoViewHolder and releases them
 * on unbind. The holder's constructor triggers this class through ButterKnife.bind, which resolves
 * it by the holder's binary name followed by _ViewBinding. Each lookup throws on a missing id, and
 * unbind nulls the same fields and may run once.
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

public class ArticleListAdapter$ArticlePurelyInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ArticleListAdapter.ArticlePurelyInfoViewHolder target;

  @UiThread
  public ArticleListAdapter$ArticlePurelyInfoViewHolder_ViewBinding(
      ArticleListAdapter.ArticlePurelyInfoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field name if the id is not in
    // item_article_info_purely. The AsType forms also cast to the stated widget class.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mGroupArticleManager = Utils.findRequiredView(source, R.id.group_article_manager, "field 'mGroupArticleManager'");
    target.mValueNumber = Utils.findRequiredViewAsType(source, R.id.article_value_number, "field 'mValueNumber'", TextView.class);
    target.mLikeNumber = Utils.findRequiredViewAsType(source, R.id.article_like_number, "field 'mLikeNumber'", TextView.class);
    target.mCommentNumber = Utils.findRequiredViewAsType(source, R.id.article_comment_number, "field 'mCommentNumber'", TextView.class);
    target.mShareNumber = Utils.findRequiredViewAsType(source, R.id.article_share_number, "field 'mShareNumber'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // No cover image is looked up here. The purely holder loads no article images, so its layout
    // needs no front_cover id.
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
    ArticleListAdapter.ArticlePurelyInfoViewHolder target = this.target;
    // Reading and nulling target first lets a second unbind throw instead of repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulling list must stay in step with the assignments in the constructor.
    target.mAvatarView = null;
    target.mAuthor = null;
    target.mTime = null;
    target.mGroupArticleManager = null;
    target.mValueNumber = null;
    target.mLikeNumber = null;
    target.mCommentNumber = null;
    target.mShareNumber = null;
    target.mTitle = null;
    target.mSummary = null;
    target.mApproveOperationView = null;
    target.mApproveAgree = null;
    target.mApproveRefuse = null;
    target.mSplitLine = null;
    target.mSplitSpace = null;
  }
}
