/*
 * Connects the views of one brief-style article row to the fields of an
 * ArticleBriefInfoViewHolder, and later disconnects them. The holder's constructor calls
 * ButterKnife.bind, which finds this class by the holder's binary name with _ViewBinding added.
 * The constructor looks up each id in the inflated row and stores the view on the holder. unbind
 * nulls those fields again. The holder reference is the only state, and unbind succeeds once per
 * binding.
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

public class ArticleListAdapter$ArticleBriefInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It becomes null once unbind has run, which is how a
   * second unbind call is detected.
   */
  private ArticleListAdapter.ArticleBriefInfoViewHolder target;

  @UiThread
  public ArticleListAdapter$ArticleBriefInfoViewHolder_ViewBinding(
      ArticleListAdapter.ArticleBriefInfoViewHolder target, View source) {
    this.target = target;

    // Each findRequired call throws IllegalStateException naming the quoted field when the id is
    // missing from the row. The AsType variants also cast the view to the given class, so
    // item_article_info_brief must hold every id below with a matching widget type.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mGroupArticleManager = Utils.findRequiredView(source, R.id.group_article_manager, "field 'mGroupArticleManager'");
    target.mValueNumber = Utils.findRequiredViewAsType(source, R.id.article_value_number, "field 'mValueNumber'", TextView.class);
    target.mLikeNumber = Utils.findRequiredViewAsType(source, R.id.article_like_number, "field 'mLikeNumber'", TextView.class);
    target.mCommentNumber = Utils.findRequiredViewAsType(source, R.id.article_comment_number, "field 'mCommentNumber'", TextView.class);
    target.mShareNumber = Utils.findRequiredViewAsType(source, R.id.article_share_number, "field 'mShareNumber'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // This row has one image slot, front_cover_right, and no front_cover. bind loads the article's
    // first image into it.
    target.mFrontCoverRightView = Utils.findRequiredViewAsType(source, R.id.front_cover_right, "field 'mFrontCoverRightView'", RoundedImageView.class);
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
    ArticleListAdapter.ArticleBriefInfoViewHolder target = this.target;
    // target is read and cleared before any field is touched, so a repeated unbind fails at once
    // rather than running on a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to one list has to be
    // added to the other.
    target.mAvatarView = null;
    target.mAuthor = null;
    target.mTime = null;
    target.mGroupArticleManager = null;
    target.mValueNumber = null;
    target.mLikeNumber = null;
    target.mCommentNumber = null;
    target.mShareNumber = null;
    target.mTitle = null;
    target.mFrontCoverRightView = null;
    target.mSummary = null;
    target.mApproveOperationView = null;
    target.mApproveAgree = null;
    target.mApproveRefuse = null;
    target.mSplitLine = null;
    target.mSplitSpace = null;
  }
}
