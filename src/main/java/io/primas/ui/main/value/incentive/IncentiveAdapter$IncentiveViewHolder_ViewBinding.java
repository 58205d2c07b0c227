/*
 * Binds the four TextViews of an incentive row to IncentiveViewHolder's title, time, token and
 * type fields by id, and clears them on unbind. IncentiveViewHolder's constructor starts this
 * through ButterKnife.bind.
 */
package io.primas.ui.main.value.incentive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class IncentiveAdapter$IncentiveViewHolder_ViewBinding implements Unbinder {
  private IncentiveAdapter.IncentiveViewHolder target;

  @UiThread
  public IncentiveAdapter$IncentiveViewHolder_ViewBinding(IncentiveAdapter.IncentiveViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id, so a constructed holder never keeps a
    // null view.
    target.title = Utils.findRequiredViewAsType(source, R.id.interactive_title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.interactive_time, "field 'time'", TextView.class);
    target.token = Utils.findRequiredViewAsType(source, R.id.interactive_token, "field 'token'", TextView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.interactive_type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncentiveAdapter.IncentiveViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.token = null;
    target.type = null;
  }
}
