/*
 * Fills the view fields of SearchAdapter.ArticleCoverInfoViewHolder from an inflated article row
 * that has one cover image under R.id.front_cover, and later clears them. The constructor resolves
 * each id inside the row's root view and assigns it to the holder. unbind drops the holder
 * reference and nulls the same fields, so the two lists must stay in step when the layout changes.
 */
package io.primas.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;

public class SearchAdapter$ArticleCoverInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null until the first unbind, and null afterwards marks the
   * bindings as cleared.
   */
  private SearchAdapter.ArticleCoverInfoViewHolder target;

  @UiThread
  public SearchAdapter$ArticleCoverInfoViewHolder_ViewBinding(
      SearchAdapter.ArticleCoverInfoViewHolder target, View source) {
    this.target = target;

    // If the layout lacks the id or the view has another class, the lookup throws
    // IllegalStateException naming the quoted field, so a layout edit shows up as soon as a holder
    // is created.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mValueNumber = Utils.findRequiredViewAsType(source, R.id.article_value_number, "field 'mValueNumber'", TextView.class);
    target.mLikeNumber = Utils.findRequiredViewAsType(source, R.id.article_like_number, "field 'mLikeNumber'", TextView.class);
    target.mCommentNumber = Utils.findRequiredViewAsType(source, R.id.article_comment_number, "field 'mCommentNumber'", TextView.class);
    target.mShareNumber = Utils.findRequiredViewAsType(source, R.id.article_share_number, "field 'mShareNumber'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Unlike the brief row, this cover uses the id front_cover rather than front_cover_right.
    target.mFrontCoverView = Utils.findRequiredViewAsType(source, R.id.front_cover, "field 'mFrontCoverView'", RoundedImageView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummary'", TextView.class);
    target.mSplitLine = Utils.findRequiredView(source, R.id.split_line, "field 'mSplitLine'");
    target.mSplitSpace = Utils.findRequiredView(source, R.id.split_space, "field 'mSplitSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.ArticleCoverInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first means any later unbind call throws rather than running again.
    this.target = null;

    target.mAvatarView = null;
    target.mAuthor = null;
    target.mTime = null;
    target.mValueNumber = null;
    target.mLikeNumber = null;
    target.mCommentNumber = null;
    target.mShareNumber = null;
    target.mTitle = null;
    target.mFrontCoverView = null;
    target.mSummary = null;
    target.mSplitLine = null;
    target.mSplitSpace = null;
  }
}
