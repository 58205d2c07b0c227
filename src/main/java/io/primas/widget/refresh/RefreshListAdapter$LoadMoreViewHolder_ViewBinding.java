/*
 * Looks up the progress view and the tip text view by id in a load-more row and stores them on the
 * holder's fields. unbind clears both fields and the target, so a second unbind throws.
 */
package io.primas.widget.refresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class RefreshListAdapter$LoadMoreViewHolder_ViewBinding implements Unbinder {
  private RefreshListAdapter.LoadMoreViewHolder target;

  @UiThread
  public RefreshListAdapter$LoadMoreViewHolder_ViewBinding(RefreshListAdapter.LoadMoreViewHolder target,
      View source) {
    this.target = target;

    // Both lookups throw if the row layout lacks the id, so every load-more layout must contain
    // progress and tip.
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.loadState = Utils.findRequiredViewAsType(source, R.id.tip, "field 'loadState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshListAdapter.LoadMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.loadState = null;
  }
}
