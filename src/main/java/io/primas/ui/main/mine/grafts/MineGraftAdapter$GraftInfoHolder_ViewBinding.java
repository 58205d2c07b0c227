/*
 * Looks up the seven views of one draft row by id and stores them in the holder's fields, then
 * clears those fields on unbind. Construction fills every field; unbind empties them, and a second
 * call to unbind throws.
 */
package io.primas.ui.main.mine.grafts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;

import io.primas.R;

public class MineGraftAdapter$GraftInfoHolder_ViewBinding implements Unbinder {
  private MineGraftAdapter.GraftInfoHolder holder;

  @UiThread
  public MineGraftAdapter$GraftInfoHolder_ViewBinding(MineGraftAdapter.GraftInfoHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup throws if the id is absent from the row layout, and the typed lookups also throw
    // if the view is not of the given class; the quoted text names the field in that error.
    holder.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeLayout.class);
    holder.mGraftDeleteBtn = Utils.findRequiredView(source, R.id.graft_delete, "field 'mGraftDeleteBtn'");
    holder.mGraftPostBtn = Utils.findRequiredView(source, R.id.graft_post, "field 'mGraftPostBtn'");
    holder.mGraftItem = Utils.findRequiredView(source, R.id.graft_item, "field 'mGraftItem'");
    holder.mGraftTitle = Utils.findRequiredViewAsType(source, R.id.graft_title, "field 'mGraftTitle'", TextView.class);
    holder.mGraftContent = Utils.findRequiredViewAsType(source, R.id.graft_content, "field 'mGraftContent'", TextView.class);
    holder.mGraftTime = Utils.findRequiredViewAsType(source, R.id.graft_time, "field 'mGraftTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before it is cleared so the nulling below can still reach the
    // holder.
    MineGraftAdapter.GraftInfoHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mSwipeLayout = null;
    holder.mGraftDeleteBtn = null;
    holder.mGraftPostBtn = null;
    holder.mGraftItem = null;
    holder.mGraftTitle = null;
    holder.mGraftContent = null;
    holder.mGraftTime = null;
  }
}
