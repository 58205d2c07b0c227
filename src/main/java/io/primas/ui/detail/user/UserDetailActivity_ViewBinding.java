/*
 * Binds UserDetailActivity's annotated fields to views and resources under a root view, and routes
 * clicks on the back and edit views to the activity's onClick. The constructor looks each view up
 * by id with a type check and keeps the two clickable views. It then reads the two tab-title
 * arrays and two colors. unbind reverses this by nulling the view fields and detaching both
 * listeners; it must run at most once, after the constructor.
 */
package io.primas.ui.detail.user;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;

public class UserDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it and treats an already null target as a second unbind.
   */
  private UserDetailActivity target;

  /**
   * Kept so unbind can detach the back listener even after the activity's own field is cleared.
   */
  private View toolbarBackView;

  private View userEditView;

  @UiThread
  public UserDetailActivity_ViewBinding(final UserDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the quoted field, if source lacks the id, so a layout
    // mismatch shows at bind time.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBar'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.flexible_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    // The back view is found once as a plain View and reused for the typed field, the stored
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'mGroupBack' and method 'onClick'");
    target.mGroupBack = Utils.castView(view, R.id.toolbar_back, "field 'mGroupBack'", ImageView.class);
    toolbarBackView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUserBackgroundView = Utils.findRequiredViewAsType(source, R.id.user_background, "field 'mUserBackgroundView'", ImageView.class);
    target.mUserAvatarView = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'mUserAvatarView'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.user_edit, "field 'mUserEdit' and method 'onClick'");
    target.mUserEdit = Utils.castView(view, R.id.user_edit, "field 'mUserEdit'", TextView.class);
    userEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mineLevel = Utils.findRequiredViewAsType(source, R.id.user_level, "field 'mineLevel'", TextView.class);
    target.mineHp = Utils.findRequiredViewAsType(source, R.id.user_hp, "field 'mineHp'", TextView.class);
    target.sumHp = Utils.findRequiredViewAsType(source, R.id.user_sum_hp, "field 'sumHp'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);

    // Strings and colors come from the resources of the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mUserDetailTab = res.getStringArray(R.array.user_detail_tab);
    target.mMineDetailTab = res.getStringArray(R.array.mine_detail_tab);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mColoTransparent = ContextCompat.getColor(context, R.color.transparent);
  }

  /**
   * CallSuper makes overriding subclasses call this, so these bindings are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusBar = null;
    target.appBarLayout = null;
    target.mCollapsingToolbar = null;
    target.mGroupBack = null;
    target.mUserBackgroundView = null;
    target.mUserAvatarView = null;
    target.mUserEdit = null;
    target.mUserName = null;
    target.mineLevel = null;
    target.mineHp = null;
    target.sumHp = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners drops the views' references to the anonymous classes, which hold the
    // activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    userEditView.setOnClickListener(null);
    userEditView = null;
  }
}
