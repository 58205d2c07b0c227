/*
 * Fills the cover, title, summary, interaction and separator fields of SearchAdapter.GroupHolder
 * from an inflated group row, and nulls them again in unbind. A second unbind throws because the
 * holder reference is already null.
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

public class SearchAdapter$GroupHolder_ViewBinding implements Unbinder {
  private SearchAdapter.GroupHolder target;

  @UiThread
  public SearchAdapter$GroupHolder_ViewBinding(SearchAdapter.GroupHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws IllegalStateException naming the quoted field. The
    // group row uses search_group_* ids rather than the article row ids.
    target.cover = Utils.findRequiredViewAsType(source, R.id.search_group_cover, "field 'cover'", RoundedImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.search_group_title, "field 'title'", TextView.class);
    target.summary = Utils.findRequiredViewAsType(source, R.id.search_group_summary, "field 'summary'", TextView.class);
    target.interactive = Utils.findRequiredViewAsType(source, R.id.search_group_interactive, "field 'interactive'", TextView.class);
    target.mSplitLine = Utils.findRequiredView(source, R.id.split_line, "field 'mSplitLine'");
    target.mSplitSpace = Utils.findRequiredView(source, R.id.split_space, "field 'mSplitSpace'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAdapter.GroupHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before the fields are nulled is what makes a repeated unbind fail at
    // the check above.
    this.target = null;

    target.cover = null;
    target.title = null;
    target.summary = null;
    target.interactive = null;
    target.mSplitLine = null;
    target.mSplitSpace = null;
  }
}
