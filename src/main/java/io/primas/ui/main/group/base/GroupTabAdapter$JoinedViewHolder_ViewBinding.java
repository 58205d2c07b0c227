/*
 * Looks up the seven views of a joined-group row and stores them in the holder, then sets each
 * back to null on unbind. Next to the plain row's cover, title, summary and counts, this row adds
 * an update time, an update article title and the container that wraps them. Unbind may run only
 * once per binding, and a second call throws.
 */
package io.primas.ui.main.group.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;

public class GroupTabAdapter$JoinedViewHolder_ViewBinding implements Unbinder {
  private GroupTabAdapter.JoinedViewHolder target;

  @UiThread
  public GroupTabAdapter$JoinedViewHolder_ViewBinding(GroupTabAdapter.JoinedViewHolder target,
      View source) {
    this.target = target;

    target.mFrontCoverView = Utils.findRequiredViewAsType(source, R.id.front_cover, "field 'mFrontCoverView'", RoundedImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.summary, "field 'mSummary'", TextView.class);
    target.mUpdateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'mUpdateTime'", TextView.class);
    target.mUpdateArticle = Utils.findRequiredViewAsType(source, R.id.update_article, "field 'mUpdateArticle'", TextView.class);
    // Found without a type check because the holder keeps this container as a plain View and only
    // toggles its visibility.
    target.mUpdateInfoView = Utils.findRequiredView(source, R.id.update_info, "field 'mUpdateInfoView'");
    target.mInteractive = Utils.findRequiredViewAsType(source, R.id.interactive, "field 'mInteractive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupTabAdapter.JoinedViewHolder target = this.target;
    // The holder is copied into a local before the field is nulled, so the clearing below still
    // reaches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrontCoverView = null;
    target.mTitle = null;
    target.mSummary = null;
    target.mUpdateTime = null;
    target.mUpdateArticle = null;
    target.mUpdateInfoView = null;
    target.mInteractive = null;
  }
}
