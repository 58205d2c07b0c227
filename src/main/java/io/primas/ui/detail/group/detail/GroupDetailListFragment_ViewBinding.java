/*
 * Binds an inflated layout onto a GroupDetailListFragment: it looks up its views by id, wires its
 * click handlers and loads its colors, drawables and strings, and later undoes the view and
 * listener parts. The constructor first lets RefreshListFragment_ViewBinding bind the shared list
 * views, then fills this fragment's own fields. It keeps the six clickable views in private fields
 * so that unbind can detach their listeners. Every click goes to the single target.onClick, so
 * that method must tell the views apart by the clicked view. unbind can run only once, and it
 * clears this class's bindings before the superclass clears its own.
 */
package io.primas.ui.detail.group.detail;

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
  /**
   * Reference back to the fragment being bound; unbind sets it to null, which marks the bindings
   * as already cleared.
   */
  private GroupDetailListFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment's own field may hold the same view
   * under a cast type.
   */
  private View groupBackView;
  private View groupShareView;
  private View groupMoreView;
  private View editBackgroundView;
  private View articleApproveView;
  private View backBtnView;

  @UiThread
  public GroupDetailListFragment_ViewBinding(final GroupDetailListFragment target, View source) {
    // Runs before the subclass lookups, so the base list bindings exist by the time this
    // constructor finishes.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted description is
    // used in that error message.
    target.mEmptyContentView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyContentView'");
    target.mContentView = Utils.findRequiredView(source, R.id.content_view, "field 'mContentView'");
    // Also checks that the found view has the given class and fails with the description if it
    // does not.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.flexible_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.mCollapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The local view is reused for each clickable view: it is found once, cast for the fragment
    // field, saved for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.group_back, "field 'mGroupBack' and method 'onClick'");
    target.mGroupBack = Utils.castView(view, R.id.group_back, "field 'mGroupBack'", ImageView.class);
    groupBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on a header
    // button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_share, "field 'mGroupShare' and method 'onClick'");
    target.mGroupShare = Utils.castView(view, R.id.group_share, "field 'mGroupShare'", ImageView.class);
    groupShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_more, "field 'mGroupMore' and method 'onClick'");
    target.mGroupMore = Utils.castView(view, R.id.group_more, "field 'mGroupMore'", ImageView.class);
    groupMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleView'", TextView.class);
    target.mGroupBackground = Utils.findRequiredViewAsType(source, R.id.group_background, "field 'mGroupBackground'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_background, "field 'mEditBackgroundBtn' and method 'onClick'");
    // Stored as a plain View with no cast, so any widget type at this id is accepted.
    target.mEditBackgroundBtn = view;
    editBackgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mAvatarView = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatarView'", RoundedImageView.class);
    target.mGroupTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'mGroupTitle'", TextView.class);
    target.mGroupInteractive = Utils.findRequiredViewAsType(source, R.id.group_interactive, "field 'mGroupInteractive'", TextView.class);
    target.mGroupSummary = Utils.findRequiredViewAsType(source, R.id.group_summary, "field 'mGroupSummary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.article_approve, "field 'mArticleApprove' and method 'onClick'");
    target.mArticleApprove = view;
    articleApproveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mArticleApproveHint = Utils.findRequiredViewAsType(source, R.id.article_approve_hint, "field 'mArticleApproveHint'", TextView.class);
    target.mRefreshList = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'mRefreshList'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.refresh_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    // btn_back has no field on the fragment; it is bound only for its click handler, and this
    // field exists solely for cleanup.
    backBtnView = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });

    // Resources are resolved from the layout's context once, at bind time; later theme or
    // configuration changes are not picked up until a new binding is created.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    // Field name used as declared on the fragment.
    target.mColoTransparent = ContextCompat.getColor(context, R.color.transparent);
    // Paired black and white icons are loaded up front so the fragment can swap between them
    // without looking them up again.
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
    // A second unbind, or one after the bindings were cleared, fails here instead of dereferencing
    // null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the cleanup, so this binding is already marked as cleared when
    // the remaining steps run.
    this.target = null;

    // Only view references are nulled; the colors, drawables and strings set in the constructor
    // stay on the fragment.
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

    // Each anonymous listener captures the fragment, so removing it stops the views from keeping
    // the fragment reachable.
    groupBackView.setOnClickListener(null);
    groupBackView = null;
    groupShareView.setOnClickListener(null);
    groupShareView = null;
    groupMoreView.setOnClickListener(null);
    groupMoreView = null;
    editBackgroundView.setOnClickListener(null);
    editBackgroundView = null;
    articleApproveView.setOnClickListener(null);
    articleApproveView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;

    // The superclass clears its own list bindings last, after every subclass field has been
    // released.
    super.unbind();
  }
}
