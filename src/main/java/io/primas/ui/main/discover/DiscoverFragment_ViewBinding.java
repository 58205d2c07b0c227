/*
 * Wires DiscoverFragment's search button to its onClick method: the constructor finds the required
 * view and attaches a debouncing listener, and unbind removes it. unbind works once; a second call
 * throws.
 */
package io.primas.ui.main.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  private View searchButton;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the text names the binding in that error.
    view = Utils.findRequiredView(source, R.id.discover_search_btn, "method 'onClick'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so any later unbind call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
