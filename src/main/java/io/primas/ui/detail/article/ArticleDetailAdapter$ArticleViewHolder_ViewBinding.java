/*
 * Fills ArticleDetailAdapter.ArticleViewHolder's annotated view fields with views found by id
 * under the item view, and clears them again on unbind. Every lookup is required, so constructing
 * it against a layout that lacks any of these ids, or has one of the wrong class, throws. No
 * listeners are attached here; the holder's own bind sets them. unbind works once, because it
 * clears the holder reference before clearing the fields.
 */
package io.primas.ui.detail.article;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;
import io.primas.wap.ArticleWebView;
import io.primas.widget.tag.TagLayout;

public class ArticleDetailAdapter$ArticleViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled; it is null after unbind, and the guard there uses that
   * null to reject a second call.
   */
  private ArticleDetailAdapter.ArticleViewHolder holder;
  
  @UiThread
  public ArticleDetailAdapter$ArticleViewHolder_ViewBinding(ArticleDetailAdapter.ArticleViewHolder holder, View source) {
    this.holder = holder;
    
    // Typed lookups throw if the view is missing or is not of the given class, so the item layout
    // must contain every id below with a matching type.
    holder.title = Utils.findRequiredViewAsType(source, R.id.text_article_title, "field 'title'", TextView.class);
    holder.groups_title = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'groups_title'", TextView.class);
    holder.groups_info = Utils.findRequiredViewAsType(source, R.id.group_info, "field 'groups_info'", TextView.class);
    holder.name = Utils.findRequiredViewAsType(source, R.id.text_article_name, "field 'name'", TextView.class);
    holder.time = Utils.findRequiredViewAsType(source, R.id.text_article_time, "field 'time'", TextView.class);
    holder.dna = Utils.findRequiredViewAsType(source, R.id.text_article_dna, "field 'dna'", TextView.class);
    holder.mArticleiInfoView = Utils.findRequiredView(source, R.id.article_info_view, "field 'mArticleiInfoView'");
    holder.token = Utils.findRequiredViewAsType(source, R.id.text_article_token, "field 'token'", TextView.class);
    holder.comments = Utils.findRequiredViewAsType(source, R.id.text_article_comment, "field 'comments'", TextView.class);
    holder.head = Utils.findRequiredViewAsType(source, R.id.image_article_head, "field 'head'", RoundedImageView.class);
    holder.articleGroupLayout = Utils.findRequiredView(source, R.id.article_group_layout, "field 'articleGroupLayout'");
    holder.articleDtcp = Utils.findRequiredView(source, R.id.article_dtcp, "field 'articleDtcp'");
    holder.authorView = Utils.findRequiredView(source, R.id.author_view, "field 'authorView'");
    // The view must be an ArticleWebView, because the holder's bind calls its setContent and
    // setContentWithImages methods.
    holder.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", ArticleWebView.class);
    holder.mTagLayout = Utils.findRequiredViewAsType(source, R.id.tag_layout, "field 'mTagLayout'", TagLayout.class);
    holder.group_image = Utils.findRequiredViewAsType(source, R.id.group_image, "field 'group_image'", ImageView.class);
    holder.btn_report = Utils.findRequiredView(source, R.id.btn_report, "field 'btn_report'");
    holder.comment_count_layout = Utils.findRequiredView(source, R.id.comment_count_layout, "field 'comment_count_layout'");
  }
  
  @CallSuper
  @Override
  public void unbind() {
    ArticleDetailAdapter.ArticleViewHolder holder = this.holder;
    if(holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;
    
    // Only fields are cleared; nothing else was attached here, so the views themselves are left as
    // they are.
    holder.title = null;
    holder.groups_title = null;
    holder.groups_info = null;
    holder.name = null;
    holder.time = null;
    holder.dna = null;
    holder.mArticleiInfoView = null;
    holder.token = null;
    holder.comments = null;
    holder.head = null;
    holder.articleGroupLayout = null;
    holder.articleDtcp = null;
    holder.authorView = null;
    holder.webView = null;
    holder.mTagLayout = null;
    holder.group_image = null;
    holder.btn_report = null;
    holder.comment_count_layout = null;
  }
}
