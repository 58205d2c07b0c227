/*
 * Supplies the rows of the article detail list: one article row, followed by comment rows or an
 * empty-comment placeholder. Every row is an Item subclass. getDataItemViewType maps its class to
 * a code (1 article, 3 empty, 2 otherwise), and onCreateDataViewHolder and onBindDataViewHolder
 * use that same code to inflate and cast, so the three must stay in step. Taps either go to the
 * optional ArticleListener or open routes through ARouterUtil, and several also record a tracking
 * event on the context, which must be a BaseActivity. hideDetails is set once at construction and
 * hides parts of the article row.
 */
package io.primas.ui.detail.article;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;
import io.primas.api.module.Article;
import io.primas.api.module.ArticleFrontImage;
import io.primas.api.module.Comment;
import io.primas.api.module.Group;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.ui.BaseActivity;
import io.primas.util.DateUtil;
import io.primas.util.EthUtil;
import io.primas.util.StringUtil;
import io.primas.wap.ArticleWebView;
import io.primas.widget.refresh.RefreshListAdapter;
import io.primas.widget.tag.TagLayout;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class ArticleDetailAdapter extends RefreshListAdapter<ArticleDetailAdapter.Item,
    RecyclerView.ViewHolder> {

  /**
   * When true, the article row's bind hides the group row, the comment-count row and the info
   * view; it is fixed for the adapter's lifetime.
   */
  private boolean hideDetails;
  private Context context;
  /**
   * Receives group, comment and report taps; it may be null, and every call site checks for that.
   */
  private ArticleDetailAdapter.ArticleListener listener;

  public ArticleDetailAdapter(boolean hideDetails, Context context, ArticleListener listener) {
    super();
    this.context = context;
    this.hideDetails = hideDetails;
    this.listener = listener;
  }

  /**
   * ArticleViewHolder.bind also reaches this context through getContext() when loading group
   * images.
   */
  @Override
  protected Context getContext() {
    return context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
    // These codes match getDataItemViewType: 1 is the article, 3 is the empty comment, and
    // anything else, in practice 2, inflates a comment row.
    if (viewType == 1) {//文章
      return new ArticleViewHolder(LayoutInflater.from(context).inflate
          (R.layout.item_article_detail, parent, false));
    } else if (viewType == 3) {//空白评论
      return new EmptyCommentViewHolder(LayoutInflater.from(context).inflate
          (R.layout.item_article_detail_comment_empty, parent, false));
    }
    //评论
    return new CommentViewHolder(LayoutInflater.from(context).inflate(R.layout
        .item_article_comment, parent, false));
  }

  @Override
  public void onBindDataViewHolder(RecyclerView
      .ViewHolder holder, int position) {
    // The casts rely on the holder having been created for the same code. The empty placeholder
    // (3) carries no data, so nothing is bound for it.
    if (getDataItemViewType(position) == 1) {
      ((ArticleViewHolder) holder).bind((ArticleDetailAdapter.ArticleDetailItem) getItem(position));
    } else if (getDataItemViewType(position) == 3) {
    } else {
      ((CommentViewHolder) holder).bind((CommentItem) getItem(position));
    }
  }

  @Override
  public int getDataItemViewType(int position) {
    // The row type is decided only by the item's class: ArticleDetailItem gives 1,
    // EmptyCommentItem gives 3, and any other Item subclass, CommentItem included, gives 2.
    final Item item = getItem(position);
    if (item instanceof ArticleDetailItem) {
      return 1;
    } else if (item instanceof EmptyCommentItem) {
      return 3;
    }
    return 2;
  }

  public interface ArticleListener {

    void onGroupClick(Group group);

    void onGroupsClick(List<Group> groups);

    void onCommentClick(Comment comment);

    /**
     * 举报入口
     */
    void onReportClick();
  }

  /**
   * 评论
   */
  class CommentViewHolder extends RecyclerView.ViewHolder {

    private TextView name;
    private TextView content;
    private TextView time;
    private TextView comment1;
    private TextView comment2;
    private TextView comment3;
    private View commentLayout;
    private TextView moreView;
    private RoundedImageView head;

    /**
     * Views are looked up by hand here, unlike ArticleViewHolder, which relies on ButterKnife.
     */
    public CommentViewHolder(View view) {
      super(view);
      name = (TextView) view.findViewById(R.id.text_comment_name);
      content = (TextView) view.findViewById(R.id
          .text_comment_content);
      time = (TextView) view.findViewById(R.id.text_comment_time);
      comment1 = (TextView) view.findViewById(R.id.text_comment_comment1);
      comment2 = (TextView) view.findViewById(R.id.text_comment_comment2);
      comment3 = (TextView) view.findViewById(R.id.text_comment_comment3);
      commentLayout = view.findViewById(R.id.comment_comment_layout);
      moreView = (TextView) view.findViewById(R.id.text_comment_more);
      head = (RoundedImageView) view.findViewById(R.id
          .image_comment_head);
    }

    public void bind(final CommentItem item) {

      // Tapping the reply block opens the comment detail route with article DNA, comment id and
      // reply count passed as strings. Tapping anywhere else on the row goes to the listener
      // instead.
      commentLayout.setOnClickListener(v -> {
        //进入评论的评论详情页
        ARouterUtil.go("/app/comment/detail", new String[]{
            "article_dna", item.comment.getArticleDNA(),
            "comment_id", String.valueOf(item.comment.getID()),
            "comment_num", String.valueOf(item.comment.getSubnum())
        });
      });
      itemView.setOnClickListener(v -> {
        if (listener != null) {
          listener.onCommentClick(item.comment);
        }
      });
      // The author is dereferenced without a check, so every comment, and every subcomment below,
      // must carry an author.
      name.setText(item.comment.getAuthor().getName());
      content.setText(item.comment.getContent());
      time.setText(String.format(context.getString(R.string.reply_time_day_ago),
          DateUtil.formatSecondsDateTime(item.comment.getCreatedAt())));
      ImageLoader.load(context, head, item.comment.getAuthor().getFilePath(), R
          .drawable.ico_avatar);
      head.setOnClickListener(v -> {
        ARouterUtil.go("/app/user/detail",
            new String[]{"address", item.comment.getAuthor().getAddress()});
      });
      // With no subcomment list the reply block is hidden. An empty list reaches case 0 below and
      // gets the same result.
      if (item.comment.getSubcomments() == null) {
        commentLayout.setVisibility(View.GONE);
      } else {
        List<String> comments = new ArrayList<>();
        for (Comment commentItem : item.comment.getSubcomments()) {
          // A reply aimed at someone becomes two buildTwoColorHtml pieces: author name with the
          // comment_reply string, then target name with ":" plus content. A plain reply is one
          // piece: author name with ":" plus content. Each pair uses the colours #536790 and
          // #333333.
          if (commentItem.getToauthor() != null) {
            comments.add(StringUtil.buildTwoColorHtml(commentItem
                .getAuthor().getName(), context.getString(R.string.comment_reply),
                "#536790", "#333333") + StringUtil
                .buildTwoColorHtml(commentItem.getToauthor().getName(),
                    ":" + commentItem.getContent(), "#536790", "#333333"));
          } else {
            comments.add(StringUtil.buildTwoColorHtml(commentItem
                .getAuthor().getName(), ":" + commentItem
                .getContent(), "#536790", "#333333"));
          }
        }
        //更多评论
        if (item.comment.getSubnum() > 3) {
          // subnum is a count separate from the loaded list. When it is above 3 the link shows it,
          // so a subnum of 7 formats look_all_comments with 7; at 3 or below the link is hidden.
          moreView.setVisibility(View.VISIBLE);
          moreView.setText(String.format(context.getString(R.string.look_all_comments), item
              .comment.getSubnum()));
        } else {
          moreView.setVisibility(View.GONE);
        }

        // At most three replies are shown. Sizes 1 and 2 hide the unused rows, and 3 or more show
        // the first three, so a list of 5 displays entries 0 to 2.
        switch (comments.size()) {
          case 0:
            commentLayout.setVisibility(View.GONE);
            break;
          case 1:
            commentLayout.setVisibility(View.VISIBLE);
            comment1.setVisibility(View.VISIBLE);
            comment2.setVisibility(View.GONE);
            comment3.setVisibility(View.GONE);
            comment1.setText(Html.fromHtml(comments.get(0)));
            break;
          case 2:
            commentLayout.setVisibility(View.VISIBLE);
            comment1.setVisibility(View.VISIBLE);
            comment2.setVisibility(View.VISIBLE);
            comment3.setVisibility(View.GONE);
            comment1.setText(Html.fromHtml(comments.get(0)));
            comment2.setText(Html.fromHtml(comments.get(1)));
            break;
          case 3:
            commentLayout.setVisibility(View.VISIBLE);
            comment1.setVisibility(View.VISIBLE);
            comment2.setVisibility(View.VISIBLE);
            comment3.setVisibility(View.VISIBLE);
            comment1.setText(Html.fromHtml(comments.get(0)));
            comment2.setText(Html.fromHtml(comments.get(1)));
            comment3.setText(Html.fromHtml(comments.get(2)));
            break;
          default:
            commentLayout.setVisibility(View.VISIBLE);
            comment1.setVisibility(View.VISIBLE);
            comment2.setVisibility(View.VISIBLE);
            comment3.setVisibility(View.VISIBLE);
            comment1.setText(Html.fromHtml(comments.get(0)));
            comment2.setText(Html.fromHtml(comments.get(1)));
            comment3.setText(Html.fromHtml(comments.get(2)));
            break;
        }
      }
    }
  }

  /**
   * 空白评论
   */
  class EmptyCommentViewHolder extends RecyclerView.ViewHolder {

    public EmptyCommentViewHolder(View view) {
      super(view);
    }
  }

  /**
   * 文章内容
   */
  class ArticleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image_article_head)
    RoundedImageView head;
    @BindView(R.id.text_article_name)
    TextView name;
    @BindView(R.id.text_article_time)
    TextView time;
    @BindView(R.id.text_article_title)
    TextView title;
    @BindView(R.id.text_article_dna)
    TextView dna;
    @BindView(R.id.text_article_token)
    TextView token;
    @BindView(R.id.text_article_comment)
    TextView comments;
    @BindView(R.id.article_group_layout)
    View articleGroupLayout;
    @BindView(R.id.article_info_view)
    View mArticleiInfoView;
    @BindView(R.id.article_dtcp)
    View articleDtcp;
    @BindView(R.id.author_view)
    View authorView;
    @BindView(R.id.webview)
    ArticleWebView webView;
    @BindView(R.id.tag_layout)
    TagLayout mTagLayout;
    @BindView(R.id.group_title)
    TextView groups_title;
    @BindView(R.id.group_info)
    TextView groups_info;
    @BindView(R.id.group_image)
    ImageView group_image;
    @BindView(R.id.btn_report)
    View btn_report;
    @BindView(R.id.comment_count_layout)
    View comment_count_layout;


    public ArticleViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    public void bind(final ArticleDetailItem item) {
      title.setText(item.article.getTitle());
      name.setText(item.article.getAuthor().getName());
      time.setText(String.format(context.getString(R.string.comment_post_time),
          DateUtil.formatSecondsDateTime(item.article.getCreatedAt())));
      // Shows the first eight characters of the DNA in upper case; a DNA shorter than eight
      // characters would throw here.
      dna.setText(item.article.getDNA().substring(0, 8).toUpperCase());
      if (item.article.hasInflated()) {
        // getTotalIncentives must be a decimal integer string, or new BigInteger throws. EthUtil
        // then converts that amount from wei for display.
        token.setText(EthUtil.weiToPlainString(new BigInteger(item.article.getTotalIncentives())));
      } else {
        token.setText(context.getString(R.string.no_data_characters));
      }
      // Uses full-width parentheses, so a count of 5 shows as "（5）".
      comments.setText(String.format("（%1$d）", item.article.getCommentCount()));
      ImageLoader.load(context, head, item.article.getAuthor().getFilePath(), R.drawable
          .ico_avatar);
      if (item.groups == null || item.groups.size() == 0) {
        articleGroupLayout.setVisibility(View.GONE);
      } else {
        articleGroupLayout.setVisibility(View.VISIBLE);
        // With several groups the row shows a generic title and the titles joined with "/" after
        // each one, so groups titled A and B give "A/B/".
        if (item.groups.size() > 1) {
          StringBuilder sb = new StringBuilder();
          for (Group mGroup : item.groups) {
            sb.append(mGroup.getTitle());
            sb.append("/");
          }
          groups_title.setText(context.getResources().getString(R.string.article_more_groups));
          groups_info.setText(sb.toString());
          ImageLoader.load(getContext(), group_image, R.drawable.ico_duogequanzi);
        } else {
          groups_title.setText(item.groups.get(0).getTitle());
          // For a single group, group_interaction is filled with its member count and then its
          // article count.
          groups_info.setText(String.format(context.getString(R.string.group_interaction), item
              .groups
              .get(0).getMemberCount(), item.groups.get(0).getArticleCount()));
          ImageLoader.load(getContext(), group_image, item.groups.get(0).getFilePath(), R
              .drawable.ico_group_item);
        }
      }
      // The tracking event fires on every tap. A listener call follows only when groups exist: one
      // group goes to onGroupClick and more go to onGroupsClick.
      articleGroupLayout.setOnClickListener(v -> {
        ((BaseActivity) context).trackEvent("articles_detail_post_group",
            new String[]{"author_name", item.article.getAuthor().getName(),
                "article_title", item.article.getTitle()});
        if (listener != null && item.groups != null && item.groups.size() != 0) {
          if (item.groups.size() == 1) {
            listener.onGroupClick(item.groups.get(0));
          } else {
            listener.onGroupsClick(item.groups);
          }
        }
      });

      // Opens the DTCP route with the whole article passed as a Parcelable.
      articleDtcp.setOnClickListener(v -> {
        ARouterUtil.build("/app/DTCP").withParcelable("article_data",
            item.article).navigation();
      });

      // Opens the author's profile by address and then records a tracking event.
      authorView.setOnClickListener(v -> {
        ARouterUtil.go("/app/user/detail",
            new String[]{"address", item.article.getAuthor().getAddress()});
        ((BaseActivity) context).trackEvent("articles_detail_author",
            new String[]{"author_name", item.article.getAuthor().getName(),
                "article_title", item.article.getTitle()});

      });

      // Runs after the group check and hides the group row when details are hidden.
      if (hideDetails) {
        articleGroupLayout.setVisibility(View.GONE);
      }
      // Because these set visibility on every bind, a recycled holder always follows the adapter's
      // current setting.
      comment_count_layout.setVisibility(hideDetails ? View.GONE : View.VISIBLE);
      mArticleiInfoView.setVisibility(hideDetails ? View.GONE : View.VISIBLE);

      // report entry
      btn_report.setOnClickListener(v -> {
        ((BaseActivity) context).trackEvent("articles_detail_report",
            new String[]{"author_name", item.article.getAuthor().getName(),
                "article_title", item.article.getTitle()});
        if (listener != null) {
          listener.onReportClick();
        }
      });

      // type 2 articles pass their standalone image paths along with the content
      if (item.article.getAtype() == 2 && item.article.getStandImgs
          () != null) {
        // Collects each stand image's file path in list order and passes them along with the
        // article content.
        List<String> imgs = Stream.of(item.article.getStandImgs())
            .map((Function<ArticleFrontImage, String>) ArticleFrontImage::getFilePath).toList();
        webView.setContentWithImages(item.content, imgs);//加载到 webview
      } else {
        webView.setContent(item.content);
      }

      //load tags
      final String tags = item.article.getExtra();
      // Tags are comma-separated, so "a,b" gives two tags. Resetting first drops the tags a
      // recycled holder kept from the previous article.
      if (StringUtil.isNotBlank(tags)) {
        mTagLayout.setVisibility(View.VISIBLE);
        mTagLayout.reset();
        mTagLayout.setTags(tags.split(","));
      } else {
        mTagLayout.setVisibility(View.GONE);
      }

    }
  }

  /**
   * The base row type. Subclasses carry the row's data, and their class alone selects the view
   * type.
   */
  public static abstract class Item implements Serializable {

  }

  public static class ArticleDetailItem extends Item {

    /**
     * article drives the header, and content is the body handed to the web view. groups may be
     * null or empty, either of which hides the group row.
     */
    public Article article;
    public String content;
    public List<Group> groups;
  }

  public static class CommentItem extends Item {

    /**
     * The comment shown in a comment row; its subcomments feed the reply block.
     */
    public Comment comment;
  }

  public static class EmptyCommentItem extends Item {

  }
}
