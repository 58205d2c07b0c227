/*
 * Wires the banner item holder's image and title fields to views found by id in the item view. It
 * throws if either view is missing or of the wrong type, and unbind sets both fields back to null.
 */
package io.primas.ui.main.group.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;

public class BannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private BannerAdapter.BannerViewHolder target;

  @UiThread
  public BannerAdapter$BannerViewHolder_ViewBinding(BannerAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.mBannerImage = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'mBannerImage'", ImageView.class);
    target.mBannerTitle = Utils.findRequiredViewAsType(source, R.id.banner_title, "field 'mBannerTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerAdapter.BannerViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerImage = null;
    target.mBannerTitle = null;
  }
}
