/*
 * Fills the fields of SearchAdapter.ArticleTileInfoViewHolder from an inflated article row with
 * three cover images (left, middle and right), and clears them in unbind. The constructor resolves
 * every id inside the row's root view and assigns the result to the holder. unbind drops the
 * holder reference and nulls the same fields, including all three covers, so adding or removing a
 * cover needs both methods changed.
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

public class SearchAdapter$ArticleTileInfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It stays non-null until unbind, which uses null to reject a repeated
   * call.
   */
  private SearchAdapter.ArticleTileInfoViewHolder target;

  @UiThread
  public SearchAdapter$ArticleTileInfoViewHolder_ViewBinding(
      SearchAdapter.ArticleTileInfoViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws IllegalStateException when the id is absent from the layout or the
    // view is not the requested class. The quoted name is only for that message.
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mAuthor = Utils.findRequiredViewAsType(source, R.id.author, "field 'mAuthor'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mValueNumber = Utils.findRequiredViewAsType(source, R.id.article_value_number, "field 'mValueNumber'", TextView.class);
    target.mLikeNumber = Utils.findRequiredViewAsType(source, R.id.article_like_number, "field 'mLikeNumber'", TextView.class);
    target.mCommentNumber = Utils.findRequiredViewAsType(source, R.id.article_comment_number, "field 'mCommentNumber'", TextView.class);
    target.mShareNumber = Utils.findRequiredViewAsType(source, R.id.article_share_number, "field 'mShareNumber'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The three cover ids are distinct, and the holder's bind loads image 0, 1 and 2 of the
    // article into them in this left-to-right order.
    target.mFrontCoverViewLeft = Utils.findRequiredViewAsType(source, R.id.front_cover_left, "field 'mFrontCoverViewLeft'", RoundedImageView.class);
    target.mFrontCoverViewMiddle = Utils.findRequiredViewAsType(source, R.id.front_cover_middle, "field 'mFrontCoverViewMiddle'", RoundedImageView.class);
    target.mFrontCoverViewRight = Utils.findRequiredViewAsType(source, R.id.front_cover_right, "field 'mFrontCoverViewRight'", RoundedImageView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummary'", TextView.class);
    // The separators are plain View fields, so no class check is made for them.
    target.mSplitLine = Utils.findRequiredView(source, R.id.split_line, "field 'mSplitLine'");
    target.mSplitSpace = Utils.findRequiredView(source, R.id.split_space, "field 'mSplitSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.ArticleTileInfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any second unbind throw at the check above.
    this.target = null;

    target.mAvatarView = null;
    target.mAuthor = null;
    target.mTime = null;
    target.mValueNumber = null;
    target.mLikeNumber = null;
    target.mCommentNumber = null;
    target.mShareNumber = null;
    target.mTitle = null;
    target.mFrontCoverViewLeft = null;
    target.mFrontCoverViewMiddle = null;
    target.mFrontCoverViewRight = null;
    target.mSummary = null;
    target.mSplitLine = null;
    target.mSplitSpace = null;
  }
}
