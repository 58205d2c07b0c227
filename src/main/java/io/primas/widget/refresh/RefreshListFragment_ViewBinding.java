/*
 * Binds three views from an inflated layout into a RefreshListFragment's fields and clears them on
 * unbind; the constructor fills the fields, and unbind may run only once per binding.
 */
package io.primas.widget.refresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class RefreshListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as already cleared.
   */
  private RefreshListFragment fragment;

  @UiThread
  public RefreshListFragment_ViewBinding(RefreshListFragment fragment, View source) {
    this.fragment = fragment;
    
    // Each lookup fails if source lacks the id or the view has another type, so the layout must
    // hold all three ids.
    fragment.mListContainer = Utils.findRequiredViewAsType(source, R.id.refresh_list_container, "field 'mListContainer'", ViewGroup.class);
    fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_list_swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshListFragment target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;
    
    target.mListContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
