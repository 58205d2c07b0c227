/*
 * Binds the views of a three-image tile article row to an ArticleTileInfoViewHolder and releases
 * them on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * binary name with _ViewBinding appended. The constructor then fills each field from the inflated
 * row, failing on any missing id. unbind nulls the same fields and can be called once, since it
 * clears the holder reference first.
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

public class ArticleListAdapter$ArticleTileInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * The bound holder. It is cleared on unbind so a second call can be detected.
   */
  private ArticleListAdapter.ArticleTileInfoViewHolder target;

  @UiThread
  public ArticleListAdapter$ArticleTileInfoViewHolder_ViewBinding(
      ArticleListAdapter.ArticleTileInfoViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // missing, and casts the found view to the given class. item_article_info_tile must therefore
    // contain every id below.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mGroupArticleManager = Utils.findRequiredView(source, R.id.group_article_manager, "field 'mGroupArticleManager'");
    target.mValueNumber = Utils.findRequiredViewAsType(source, R.id.article_value_number, "field 'mValueNumber'", TextView.class);
    target.mLikeNumber = Utils.findRequiredViewAsType(source, R.id.article_like_number, "field 'mLikeNumber'", TextView.class);
    target.mCommentNumber = Utils.findRequiredViewAsType(source, R.id.article_comment_number, "field 'mCommentNumber'", TextView.class);
    target.mShareNumber = Utils.findRequiredViewAsType(source, R.id.article_share_number, "field 'mShareNumber'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Three cover slots, left, middle and right, match article images 0, 1 and 2 in the holder's
    // bind. The tile layout needs all three ids, and the right one shares the id front_cover_right
    // with the brief row.
    target.mFrontCoverViewLeft = Utils.findRequiredViewAsType(source, R.id.front_cover_left, "field 'mFrontCoverViewLeft'", RoundedImageView.class);
    target.mFrontCoverViewMiddle = Utils.findRequiredViewAsType(source, R.id.front_cover_middle, "field 'mFrontCoverViewMiddle'", RoundedImageView.class);
    target.mFrontCoverViewRight = Utils.findRequiredViewAsType(source, R.id.front_cover_right, "field 'mFrontCoverViewRight'", RoundedImageView.class);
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
    ArticleListAdapter.ArticleTileInfoViewHolder target = this.target;
    // The null check catches a repeated unbind, because this.target is cleared before the fields
    // are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is released here, including all three cover slots.
    // Keep the two lists identical.
    target.mAvatarView = null;
    target.mAuthor = null;
    target.mTime = null;
    target.mGroupArticleManager = null;
    target.mValueNumber = null;
    target.mLikeNumber = null;
    target.mCommentNumber = null;
    target.mShareNumber = null;
    target.mTitle = null;
    target.mFrontCoverViewLeft = null;
    target.mFrontCoverViewMiddle = null;
    target.mFrontCoverViewRight = null;
    target.mSummary = null;
    target.mApproveOperationView = null;
    target.mApproveAgree = null;
    target.mApproveRefuse = null;
    target.mSplitLine = null;
    target.mSplitSpace = null;
  }
}
