/*
 * Connects a BannerViewHolder's fields to the views inside its inflated header layout, and later
 * disconnects them. The constructor looks up each view by its resource id under source and stores
 * it in the matching field of target. unbind then sets those same fields back to null, so the
 * holder no longer keeps the views alive. The two calls must come in that order, and unbind may
 * run only once for each binding.
 */
package io.primas.ui.main.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.primas.R;
import io.primas.widget.WrapContentViewPager;
import io.primas.widget.gallery.GalleryBannerLayout;

public class DiscoverBannerBinder$BannerViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. The constructor sets it and unbind clears it, and unbind uses null
   * here to detect a second call.
   */
  private DiscoverBannerBinder.BannerViewHolder target;

  /**
   * Each required lookup throws an exception naming the field when the id is missing under source.
   * The AsType variant also checks the found view against the given class, so the layout must hold
   * every listed id with a compatible view type. Fields declared only as View use the plain
   * lookup, which has no type check.
   */
  @UiThread
  public DiscoverBannerBinder$BannerViewHolder_ViewBinding(
      DiscoverBannerBinder.BannerViewHolder target, View source) {
    this.target = target;

    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner, "field 'bannerLayout'", GalleryBannerLayout.class);
    target.userHead1 = Utils.findRequiredViewAsType(source, R.id.image_user_head1, "field 'userHead1'", ImageView.class);
    target.userHead2 = Utils.findRequiredViewAsType(source, R.id.image_user_head2, "field 'userHead2'", ImageView.class);
    target.userHead3 = Utils.findRequiredViewAsType(source, R.id.image_user_head3, "field 'userHead3'", ImageView.class);
    target.userName1 = Utils.findRequiredViewAsType(source, R.id.text_user_name1, "field 'userName1'", TextView.class);
    target.userName2 = Utils.findRequiredViewAsType(source, R.id.text_user_name2, "field 'userName2'", TextView.class);
    target.userName3 = Utils.findRequiredViewAsType(source, R.id.text_user_name3, "field 'userName3'", TextView.class);
    target.userDesc1 = Utils.findRequiredViewAsType(source, R.id.text_user_desc1, "field 'userDesc1'", TextView.class);
    target.userDesc2 = Utils.findRequiredViewAsType(source, R.id.text_user_desc2, "field 'userDesc2'", TextView.class);
    target.userDesc3 = Utils.findRequiredViewAsType(source, R.id.text_user_desc3, "field 'userDesc3'", TextView.class);
    target.userLastUpdate1 = Utils.findRequiredViewAsType(source, R.id.text_user_lastupdate1, "field 'userLastUpdate1'", TextView.class);
    target.userLastUpdate2 = Utils.findRequiredViewAsType(source, R.id.text_user_lastupdate2, "field 'userLastUpdate2'", TextView.class);
    target.userLastUpdate3 = Utils.findRequiredViewAsType(source, R.id.text_user_lastupdate3, "field 'userLastUpdate3'", TextView.class);
    target.mRecommendUser = Utils.findRequiredView(source, R.id.recommend_user, "field 'mRecommendUser'");
    target.userTitle = Utils.findRequiredView(source, R.id.user_title, "field 'userTitle'");
    target.userLayout = Utils.findRequiredView(source, R.id.user_layout, "field 'userLayout'");
    target.userLayout1 = Utils.findRequiredView(source, R.id.user_layout1, "field 'userLayout1'");
    target.userLayout2 = Utils.findRequiredView(source, R.id.user_layout2, "field 'userLayout2'");
    target.userLayout3 = Utils.findRequiredView(source, R.id.user_layout3, "field 'userLayout3'");
    target.mRecommendGroup = Utils.findRequiredView(source, R.id.recommend_group, "field 'mRecommendGroup'");
    target.groupTitle = Utils.findRequiredView(source, R.id.group_title, "field 'groupTitle'");
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.groups_viewpager, "field 'mViewpager'", WrapContentViewPager.class);
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.viewpager_dot_layout, "field 'dotLayout'", LinearLayout.class);
    target.btnMoreGroup = Utils.findRequiredView(source, R.id.btn_more_group, "field 'btnMoreGroup'");
    target.btnMoreUser = Utils.findRequiredView(source, R.id.btn_more_user, "field 'btnMoreUser'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverBannerBinder.BannerViewHolder target = this.target;
    // this.target is cleared before the fields, so any later unbind call on this binding fails
    // here with the exception instead of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is released here. A field added to or removed from
    // one list must be changed in the other as well, or the holder keeps a reference to a view.
    target.bannerLayout = null;
    target.userHead1 = null;
    target.userHead2 = null;
    target.userHead3 = null;
    target.userName1 = null;
    target.userName2 = null;
    target.userName3 = null;
    target.userDesc1 = null;
    target.userDesc2 = null;
    target.userDesc3 = null;
    target.userLastUpdate1 = null;
    target.userLastUpdate2 = null;
    target.userLastUpdate3 = null;
    target.mRecommendUser = null;
    target.userTitle = null;
    target.userLayout = null;
    target.userLayout1 = null;
    target.userLayout2 = null;
    target.userLayout3 = null;
    target.mRecommendGroup = null;
    target.groupTitle = null;
    target.mViewpager = null;
    target.dotLayout = null;
    target.btnMoreGroup = null;
    target.btnMoreUser = null;
  }
}
