/*
 * Binds ImportActivity's tab layout and pager, forwards back-button clicks to its onClick, and
 * loads the tab title array from resources. unbind removes the back listener, clears the two view
 * fields and throws if called twice.
 */
package io.primas.ui.register.login;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import io.primas.R;

public class ImportActivity_ViewBinding implements Unbinder {
  private ImportActivity target;

  private View viewBtnBack;

  @UiThread
  public ImportActivity_ViewBinding(final ImportActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mHeaderTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The titles come from the resources of the source view's context, so they follow that
    // context's locale and configuration.
    Resources res = source.getContext().getResources();
    target.mImportTab = res.getStringArray(R.array.import_tab);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderTabLayout = null;
    target.mViewPager = null;

    // The back button is the only view given a listener here, so it is the only view kept for
    // unbind.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
