/*
 * Binds the time and amount text views of a value row holder to views in its inflated row, and
 * releases them on unbind. Each lookup fails in the constructor if the id is missing or the view
 * is not a TextView.
 */
package io.primas.ui.main.value.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class IncentiveListAdapter$ValueItemHolder_ViewBinding implements Unbinder {
  private IncentiveListAdapter.ValueItemHolder target;

  @UiThread
  public IncentiveListAdapter$ValueItemHolder_ViewBinding(IncentiveListAdapter.ValueItemHolder target,
      View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.mValue = Utils.findRequiredViewAsType(source, R.id.value, "field 'mValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncentiveListAdapter.ValueItemHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mValue = null;
  }
}
