/*
 * Connects HomeFragment's annotated fields and click handler to views in its inflated layout, and
 * releases them again. The constructor looks up the tab layout, the pager and both header buttons,
 * sends both button clicks to target.onClick and loads the tab title array from resources. The
 * buttons are kept in fields so unbind can detach their listeners. unbind clears everything and
 * works only once.
 */
package io.primas.ui.main.home;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import io.primas.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View scanButton;

  private View searchButton;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field or method if the view is missing or
    // has the wrong type.
    target.mHeaderTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mHeaderTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_header_scan, "method 'onClick'");
    scanButton = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_header_search, "method 'onClick'");
    searchButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    Context context = source.getContext();
    // The titles are read through the source view's context, not the fragment's.
    target.mHomeTab = context.getResources().getStringArray(R.array.home_tab);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTabLayout = null;
    target.mViewPager = null;

    // Detaching the listeners stops the buttons from still holding the fragment through their
    // click callbacks.
    scanButton.setOnClickListener(null);
    scanButton = null;
    searchButton.setOnClickListener(null);
    searchButton = null;
  }
}
