/*
 * Wires the fragment header holder's bannerLayout field to the banner view in the header. It
 * throws if the view is absent or is not a GalleryBannerLayout, and unbind sets the field back to
 * null.
 */
package io.primas.ui.main.group.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;
import io.primas.widget.gallery.GalleryBannerLayout;

public class BannerRefreshListFragment$BannerViewHolder_ViewBinding implements Unbinder {
  private BannerRefreshListFragment.BannerViewHolder target;

  @UiThread
  public BannerRefreshListFragment$BannerViewHolder_ViewBinding(
      BannerRefreshListFragment.BannerViewHolder target, View source) {
    this.target = target;

    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerLayout'", GalleryBannerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerRefreshListFragment.BannerViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerLayout = null;
  }
}
