/*
 * Connects ApplicationWhitelistActivity to its layout and resources. The constructor finds the
 * tips WebView and the apply TextView, and gives both the apply and back buttons debouncing
 * listeners that call the activity's onClick. It then copies the label array and the tip string
 * from resources. unbind detaches the listeners and clears the view fields. Calling unbind a
 * second time throws IllegalStateException.
 */
package io.primas.ui.detail.group.manage.manager.whitelist;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.primas.R;

public class ApplicationWhitelistActivity_ViewBinding implements Unbinder {
  private ApplicationWhitelistActivity target;

  private View backButtonView;

  private View applyButtonView;

  @UiThread
  public ApplicationWhitelistActivity_ViewBinding(ApplicationWhitelistActivity target,
      View source) {
    this.target = target;

    View view;
    target.mWhitelistTips = Utils.findRequiredViewAsType(source, R.id.whitelist_tips, "field 'mWhitelistTips'", WebView.class);
    // findRequiredView throws if the id is missing from the layout. The description string is only
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.btn_application_whitelist, "field 'mApplicationWhitelistBtn' and method 'onClick'");
    target.mApplicationWhitelistBtn = Utils.castView(view, R.id.btn_application_whitelist, "field 'mApplicationWhitelistBtn'", TextView.class);
    applyButtonView = view;
    // The debouncing listener drops taps that come in quick succession, so a double tap does not
    // send the whitelist request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resources are read directly rather than looked up as views, and unbind does not clear them.
    // The array and string stay set after unbinding.
    target.mManagerApplicationTypeArray = res.getStringArray(R.array.manager_application_type);
    target.mWhitelistTipsString = res.getString(R.string.common_whitelist_tip);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationWhitelistActivity target = this.target;
    // The target reference is the marker that bindings are active. Once it is nulled, any later
    // unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWhitelistTips = null;
    target.mApplicationWhitelistBtn = null;

    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
