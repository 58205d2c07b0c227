/*
 * Connects ArticleDetailActivity's view fields and click handling to the layout under source, and
 * releases them again. The constructor looks up each required view by id and stores it on the
 * activity. It routes all eight clickable views to the single activity.onClick method, and it
 * copies three strings from resources. The clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners later. unbind clears the activity reference
 * first, so it works only once and any later call throws.
 */
package io.primas.ui.detail.article;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding fills. unbind sets it to null, and that null is what
   * makes a second unbind call throw.
   */
  private ArticleDetailActivity activity;
  
  /**
   * Raw references to each clickable view are kept here so unbind can detach their listeners. This
   * covers btn_back, btn_comment, btn_like and btn_share too, which have no field on the activity.
   */
  private View shareArticleBtn;
  
  private View articleReportHint;
  
  private View postGroupView;
  
  private View articleTitleGroupView;
  
  private View btnBack;
  
  private View btnComment;
  
  private View btnLike;
  
  private View btnShare;
  
  @UiThread
  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity activity, View source) {
    this.activity = activity;
    
    // findRequiredView throws, naming the quoted field, when the id is absent under source. Every
    // view listed here must therefore exist in the layout.
    activity.mContentView = Utils.findRequiredView(source, R.id.content, "field 'mContentView'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_share_article, "field 'mShareArticleBtn' and method 'onClick'");
    activity.mShareArticleBtn = view;shareArticleBtn = view;
    // Each clickable view gets its own debouncing listener, but all of them forward to the one
    // activity.onClick, which has to branch on the clicked view or its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hint_article_report, "field 'mArticleReportHint' and method 'onClick'");
    activity.mArticleReportHint = view;articleReportHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.countLike = Utils.findRequiredViewAsType(source, R.id.text_count_like, "field 'countLike'", TextView.class);
    activity.countComment = Utils.findRequiredViewAsType(source, R.id.text_count_comment, "field 'countComment'", TextView.class);
    activity.countShare = Utils.findRequiredViewAsType(source, R.id.text_count_share, "field 'countShare'", TextView.class);
    activity.imageLike = Utils.findRequiredViewAsType(source, R.id.image_like, "field 'imageLike'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.post_group, "field 'postGroup' and method 'onClick'");
    // The same view is checked as a TextView for the activity field, while the untyped reference
    // goes to postGroupView for listener cleanup.
    activity.postGroup = Utils.castView(view, R.id.post_group, "field 'postGroup'", TextView.class);postGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.mArticleActionView = Utils.findRequiredView(source, R.id.article_action_view, "field 'mArticleActionView'");
    view = Utils.findRequiredView(source, R.id.article_title_group_layout, "field 'mArticleTitleGroupLayout' and method 'onClick'");
    activity.mArticleTitleGroupLayout = view;articleTitleGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.mArticleTitleGroupImg = Utils.findRequiredViewAsType(source, R.id.article_title_group_img, "field 'mArticleTitleGroupImg'", RoundedImageView.class);
    activity.mArticleTitleGroupName = Utils.findRequiredViewAsType(source, R.id.article_title_group_name, "field 'mArticleTitleGroupName'", TextView.class);
    // Only a click handler is bound for btn_back; the activity keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'onClick'");btnComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_like, "method 'onClick'");btnLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onClick'");btnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // The three strings are loaded once here from the resources of source's context and stay fixed
    // on the activity afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    
    activity.mSignatureFailure = res.getString(R.string.signature_failure);
    activity.mNoticeLikeSuccess = res.getString(R.string.notice_like_success);
    activity.mNoticeReplySuccess = res.getString(R.string.notice_reply_success);
  }
  
  @CallSuper
  @Override
  public void unbind() {
    ArticleDetailActivity activity = this.activity;
    if(activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields means a repeated call stops at the guard above.
    this.activity = null;
    
    activity.mContentView = null;
    activity.mShareArticleBtn = null;
    activity.mArticleReportHint = null;
    activity.countLike = null;
    activity.countComment = null;
    activity.countShare = null;
    activity.imageLike = null;
    activity.postGroup = null;
    activity.mArticleActionView = null;
    activity.mArticleTitleGroupLayout = null;
    activity.mArticleTitleGroupImg = null;
    activity.mArticleTitleGroupName = null;
    // Removing the listeners drops the anonymous instances, which hold the activity captured by
    // the constructor, so the views stop referencing it.
    shareArticleBtn.setOnClickListener(null);
    shareArticleBtn = null;
    articleReportHint.setOnClickListener(null);
    articleReportHint = null;
    postGroupView.setOnClickListener(null);
    postGroupView = null;
    articleTitleGroupView.setOnClickListener(null);
    articleTitleGroupView = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
    btnComment.setOnClickListener(null);
    btnComment = null;
    btnLike.setOnClickListener(null);
    btnLike = null;
    btnShare.setOnClickListener(null);
    btnShare = null;
  }
}
