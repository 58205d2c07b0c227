/*
 * Binds GroupDetailListFragment's toolbar, header, list and scroll views, header colors, icons and
 * strings, on top of the views RefreshListFragment_ViewBinding already binds through super. Six
 * clickable views (back, share, more, edit background, article approve and btn_back) all go to the
 * fragment's single onClick, which must tell them apart by view id. Each clickable view is also
 * kept in a private field so that unbind can detach its listener. findRequiredView and
 * findRequiredViewAsType throw if an id is missing or the view has the wrong type, so the layout
 * must contain every id listed here. unbind clears the fragment's view fields, detaches the
 * listeners and then calls super.unbind.
 */
package io.primas.ui.detail.group.info;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;
import io.primas.widget.refresh.RefreshListFragment_ViewBinding;

public class GroupDetailListFragment_ViewBinding extends RefreshListFragment_ViewBinding {
  private GroupDetailListFragment target;

  private View viewEditBackground;

  private View viewGroupShare;

  private View viewGroupBack;

  private View viewGroupMore;

  private View viewArticleApprove;

  private View viewBtnBack;

  @UiThread
  public GroupDetailListFragment_ViewBinding(final GroupDetailListFragment target, View source) {
    // The parent binding runs first, so the list-refresh views it handles are set before this
    // class binds the rest.
    super(target, source);

    this.target = target;

    View view;
    target.mEmptyContentView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyContentView'");
    target.mContentView = Utils.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.flexible_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Views that are both a field and a click target are looked up once. The same view is cast
    // into the field, stored for unbind and given a debouncing listener.
    view = Utils.findRequiredView(source, R.id.group_back, "field 'mGroupBack' and method 'onClick'");
    target.mGroupBack = Utils.castView(view, R.id.group_back, "field 'mGroupBack'", ImageView.class);
    viewGroupBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_share, "field 'mGroupShare' and method 'onClick'");
    target.mGroupShare = Utils.castView(view, R.id.group_share, "field 'mGroupShare'", ImageView.class);
    viewGroupShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_more, "field 'mGroupMore' and method 'onClick'");
    target.mGroupMore = Utils.castView(view, R.id.group_more, "field 'mGroupMore'", ImageView.class);
    viewGroupMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleView'", TextView.class);
    target.mGroupBackground = Utils.findRequiredViewAsType(source, R.id.group_background, "field 'mGroupBackground'", ImageView.class);
    // The edit background button is kept as a plain View with no cast, so any view type works
    // under that id.
    view = Utils.findRequiredView(source, R.id.edit_background, "field 'mEditBackgroundBtn' and method 'onClick'");
    target.mEditBackgroundBtn = view;
    viewEditBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mGroupTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'mGroupTitle'", TextView.class);
    target.mGroupInteractive = Utils.findRequiredViewAsType(source, R.id.group_interactive, "field 'mGroupInteractive'", TextView.class);
    target.mGroupSummary = Utils.findRequiredViewAsType(source, R.id.group_summary, "field 'mGroupSummary'", TextView.class);
    // Article approve is also an untyped View. Its hint text is bound separately as a TextView.
    view = Utils.findRequiredView(source, R.id.article_approve, "field 'mArticleApprove' and method 'onClick'");
    target.mArticleApprove = view;
    viewArticleApprove = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mArticleApproveHint = Utils.findRequiredViewAsType(source, R.id.article_approve_hint, "field 'mArticleApproveHint'", TextView.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.refresh_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    // btn_back has no matching field in the fragment. It exists only as a click target, so this
    // binding keeps the only reference to it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Colors, drawables and strings are resolved once, here, from the source view's context.
    // Header drawables come in black and white pairs.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    // The field name mColoTransparent must be used exactly as spelled, because the binding assigns
    // to it by name.
    target.mColoTransparent = ContextCompat.getColor(context, R.color.transparent);
    target.mHeaderBackBlack = ContextCompat.getDrawable(context, R.drawable.header_back_black);
    target.mHeaderBackWhite = ContextCompat.getDrawable(context, R.drawable.header_back_white);
    target.mHeaderShareBlack = ContextCompat.getDrawable(context, R.drawable.ico_group_share_black);
    target.mHeaderShareWhite = ContextCompat.getDrawable(context, R.drawable.ico_group_share_white);
    target.mHeaderMoreBlack = ContextCompat.getDrawable(context, R.drawable.ico_group_more_black);
    target.mHeaderMoreWhite = ContextCompat.getDrawable(context, R.drawable.ico_group_more_white);
    target.mGroupInteraction = res.getString(R.string.group_interaction);
    target.mSignatureFailure = res.getString(R.string.signature_failure);
  }

  @Override
  public void unbind() {
    GroupDetailListFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. The color, drawable and string fields keep their values
    // after unbind.
    target.mEmptyContentView = null;
    target.mContentView = null;
    target.appBarLayout = null;
    target.mCollapsingToolbar = null;
    target.mToolbar = null;
    target.mGroupBack = null;
    target.mGroupShare = null;
    target.mGroupMore = null;
    target.mTitleView = null;
    target.mGroupBackground = null;
    target.mEditBackgroundBtn = null;
    target.mAvatarView = null;
    target.mGroupTitle = null;
    target.mGroupInteractive = null;
    target.mGroupSummary = null;
    target.mArticleApprove = null;
    target.mArticleApproveHint = null;
    target.mRefreshList = null;
    target.mScrollView = null;

    // Listeners are detached through the saved views, because the fragment's matching fields were
    // already set to null above and btn_back never had one.
    viewGroupBack.setOnClickListener(null);
    viewGroupBack = null;
    viewGroupShare.setOnClickListener(null);
    viewGroupShare = null;
    viewGroupMore.setOnClickListener(null);
    viewGroupMore = null;
    viewEditBackground.setOnClickListener(null);
    viewEditBackground = null;
    viewArticleApprove.setOnClickListener(null);
    viewArticleApprove = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;

    // The parent's unbind runs last, after this class has cleared everything it bound.
    super.unbind();
  }
}
