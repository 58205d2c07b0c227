/*
 * Supplies the rows of a RecyclerView list of search results, where each row is an Item that wraps
 * one SearchData as a user, a group or an article. getDataItemViewType picks a type constant from
 * the item subclass and, for articles, from the article's layout type. onCreateDataViewHolder
 * inflates the matching layout and holder, and onBindDataViewHolder casts both back and calls that
 * holder's bind. Each bind fills text, colouring matched keywords through highlightKeywords and
 * Html.fromHtml, loads images, and shows either the split line or the spacer. It also stores the
 * item as a view tag so that click handlers can pass it to the OnSearchInfoClickListener. The
 * context, split-line flag and listener are fixed at construction and shared by every holder.
 */
package io.primas.ui.search;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;
import io.primas.api.module.Article;
import io.primas.api.module.ArticleType;
import io.primas.api.module.SearchData;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.util.DateUtil;
import io.primas.util.EthUtil;
import io.primas.widget.refresh.RefreshListAdapter;

import java.math.BigInteger;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchAdapter extends RefreshListAdapter<SearchAdapter.Item, RecyclerView.ViewHolder> {
    /**
     * Only distinctness matters among these values. The four article values map one-to-one onto
     * the ArticleType cases in getDataItemViewType.
     */
    private static final int TYPE_USER = 1;
    private static final int TYPE_GROUP = 3;
    private static final int TYPE_ARTICLE_PURELY = 10000;
    private static final int TYPE_ARTICLE_COVER = 10001;
    private static final int TYPE_ARTICLE_BRIEF = 10002;
    private static final int TYPE_ARTICLE_TILE = 10003;
    
    /**
     * Both constructors take an Activity. It is used for inflating layouts, reading string
     * resources and loading images.
     */
    private Context context;
    /**
     * When true, each row shows its split line and hides its spacer; when false, the reverse.
     */
    private boolean showSplitLine;
    /**
     * May be null. Every click handler checks it before calling it, so a null listener makes
     * clicks do nothing.
     */
    private OnSearchInfoClickListener listener;

    public SearchAdapter(Activity context, OnSearchInfoClickListener listener) {
        // With the flag false, rows are separated by the spacer view and the split line is hidden.
        this(context, false, listener);
    }

    public SearchAdapter(Activity context, boolean showSplitLine, OnSearchInfoClickListener listener) {
        this.context = context;
        this.showSplitLine = showSplitLine;
        this.listener = listener;
    }

    @Override
    protected Context getContext() {
        // The article holders read their format strings through this method, while the other
        // holders use the field directly; both refer to the same Activity.
        return this.context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type not listed below, so getDataItemViewType must only return the
        // constants handled here.
        RecyclerView.ViewHolder holder = null;
        View view;

        switch (viewType) {
            case TYPE_USER:
                // Every case inflates with attachToRoot false so that the RecyclerView, not the
                // inflater, adds the row to the parent. Passing the parent still lets the layout's
                // own size parameters apply.
                view = LayoutInflater.from(this.context).inflate(R.layout.item_search_user, parent, false);
                holder = new UserHolder(view);
                break;
            case TYPE_ARTICLE_PURELY:
                view = LayoutInflater.from(this.context).inflate(R.layout.item_article_info_purely, parent, false);
                holder = new ArticlePurelyInfoViewHolder(view);
                break;
            case TYPE_ARTICLE_COVER:
                view = LayoutInflater.from(this.context).inflate(R.layout.item_article_info_cover, parent, false);
                holder = new ArticleCoverInfoViewHolder(view);
                break;
            case TYPE_ARTICLE_BRIEF:
                view = LayoutInflater.from(this.context).inflate(R.layout.item_article_info_brief, parent, false);
                holder = new ArticleBriefInfoViewHolder(view);
                break;
            case TYPE_ARTICLE_TILE:
                view = LayoutInflater.from(this.context).inflate(R.layout.item_article_info_tile, parent, false);
                holder = new ArticleTileInfoViewHolder(view);
                break;
            case TYPE_GROUP:
                view = LayoutInflater.from(this.context).inflate(R.layout.item_search_group, parent, false);
                holder = new GroupHolder(view);
                break;
        }

        return holder;
    }

    /**
     * Returns the text with each keyword occurrence wrapped in a coloured font tag, ready for
     * Html.fromHtml. For example, "java and kotlin" with keywords ["java"] becomes "<font
     * color=#ED5634>java</font> and kotlin". A null or empty keyword list returns the original
     * unchanged, including a null original. Matching is literal and case-sensitive.
     */
    public String highlightKeywords(String original, List<String> highlightKeywords) {
        if (highlightKeywords == null || highlightKeywords.size() == 0)
            return original;

        // All keywords are matched in a single pass over the original text, earlier keywords
        // winning at the same position, so inserted tags are never matched again.
        StringBuilder regex = new StringBuilder();
        for (String keyword : highlightKeywords) {
            if (regex.length() > 0) regex.append('|');
            // Pattern.quote makes each keyword match literally, so a keyword such as "c++" or
            // "a.b" is not read as a regular expression.
            regex.append(Pattern.quote(keyword));
        }
        // Once at least one keyword is present, the original must be non-null, because
        // Pattern.matcher does not accept null input.
        Matcher matcher = Pattern.compile(regex.toString()).matcher(original);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            // quoteReplacement keeps a '$' or '\' inside the matched text from being read as a
            // group reference or an escape by appendReplacement.
            matcher.appendReplacement(result,
                    Matcher.quoteReplacement(String.format("<font color=#ED5634>%s</font>", matcher.group())));
        }
        // appendTail copies the text after the last match. With no match at all, the result equals
        // the original.
        matcher.appendTail(result);
        return result.toString();
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder cast must agree with onCreateDataViewHolder for the same view type, or
        // binding throws ClassCastException.
        switch (getDataItemViewType(position)) {
            case TYPE_USER:
                UserHolder userHolder = (UserHolder) holder;
                // This cast holds because TYPE_USER is returned only for a UserItem.
                UserItem userItem = (UserItem) getItem(position);
                userHolder.bind(userItem);
                break;
            case TYPE_ARTICLE_COVER:
                ArticleCoverInfoViewHolder articleCoverInfoViewHolder = (ArticleCoverInfoViewHolder) holder;
                // Each of the four article view types comes only from an ArticleItem, so this cast
                // and the matching ones below hold. The holder then decides which SearchData
                // getters it reads.
                articleCoverInfoViewHolder.bind((ArticleItem) getItem(position));
                break;
            case TYPE_ARTICLE_PURELY:
                ArticlePurelyInfoViewHolder articleInfoViewHolder = (ArticlePurelyInfoViewHolder) holder;
                articleInfoViewHolder.bind((ArticleItem) getItem(position));
                break;
            case TYPE_ARTICLE_BRIEF:
                ArticleBriefInfoViewHolder articleBriefInfoViewHolder = (ArticleBriefInfoViewHolder) holder;
                articleBriefInfoViewHolder.bind((ArticleItem) getItem(position));
                break;
            case TYPE_ARTICLE_TILE:
                ArticleTileInfoViewHolder articleTileInfoViewHolder =  (ArticleTileInfoViewHolder) holder;
                articleTileInfoViewHolder.bind((ArticleItem) getItem(position));
                break;
            case TYPE_GROUP:
                GroupHolder groupHolder = (GroupHolder) holder;
                // TYPE_GROUP is returned for any item that is neither a UserItem nor an
                // ArticleItem. Any new Item subclass therefore lands here and fails this cast
                // unless getDataItemViewType is extended.
                GroupItem groupItem = (GroupItem) getItem(position);
                groupHolder.bind(groupItem);
                break;
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        Item item = getItem(position);
        if (item instanceof UserItem) {
            return TYPE_USER;
        } else if (item instanceof ArticleItem) {
            // For example, an ArticleItem whose type is TILE yields 10003, which selects the tile
            // layout with three cover images. A null article type would throw NullPointerException
            // at the switch.
            ArticleType articleType = item.data.getArticleType();
            switch (articleType) {
                case PURELY:    return TYPE_ARTICLE_PURELY;
                case COVER:     return TYPE_ARTICLE_COVER;
                case BRIEF:     return TYPE_ARTICLE_BRIEF;
                case TILE:      return TYPE_ARTICLE_TILE;
                // Any unlisted article type falls back to the purely layout, which shows no cover
                // image and so needs no article images.
                default:        return TYPE_ARTICLE_PURELY;
            }
        } else {
            return TYPE_GROUP;
        }
    }

    /**
     * Row for a group result. Its fields are filled by ButterKnife.bind in the constructor, and
     * the ids here must match those looked up in SearchAdapter$GroupHolder_ViewBinding.
     */
    class GroupHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_group_cover)
        RoundedImageView cover;
        @BindView(R.id.search_group_title)
        TextView title;
        @BindView(R.id.search_group_summary)
        TextView summary;
        @BindView(R.id.search_group_interactive)
        TextView interactive;
        @BindView(R.id.split_line)
        View mSplitLine;
        @BindView(R.id.split_space)
        View mSplitSpace;

        public GroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(GroupItem item) {
            // Only the title gets keyword highlighting; the description is shown as plain text.
            title.setText(Html.fromHtml(highlightKeywords(item.data.getTitle(), item.data.getHighlight())));
            summary.setText(item.data.getDescription());
            ImageLoader.loadRounded(context, cover, item.data.getFilePath(), R.drawable.bg_group_detail);
            // The member count comes first and the article count second, matching the placeholder
            // order that group_interaction must have.
            interactive.setText(String.format(context.getString(R.string.group_interaction), item.data.getMemberCount(), item.data.getArticleCount()));

            // The two visibilities are always opposite, so exactly one separator is shown in each
            // row.
            mSplitLine.setVisibility(showSplitLine ? View.VISIBLE : View.GONE);
            mSplitSpace.setVisibility(showSplitLine ? View.GONE : View.VISIBLE);

            // Holders are recycled, so the tag is reset on every bind. onItemClick reads the item
            // from the tag and therefore always reports the row's current item.
            itemView.setTag(item);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            GroupItem item = (GroupItem) view.getTag();
            if (listener != null) {
                listener.onGroupClick(item);
            }
        }
    }

    /**
     * Row for a user result. It is bound like GroupHolder, but the avatar goes through
     * ImageLoader.load rather than loadRounded, and the address is shown unhighlighted.
     */
    class UserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.search_user_head)
        RoundedImageView head;
        @BindView(R.id.search_user_name)
        TextView name;
        @BindView(R.id.search_user_address)
        TextView address;
        @BindView(R.id.search_user_interactive)
        TextView mUserInteractive;
        @BindView(R.id.split_line)
        View mSplitLine;
        @BindView(R.id.split_space)
        View mSplitSpace;

        public UserHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(UserItem item) {
            name.setText(Html.fromHtml(highlightKeywords(item.data.getName(), item.data.getHighlight())));
            address.setText(item.data.getAddress());
            ImageLoader.load(context, head, item.data.getFilePath(), R.drawable.ico_avatar);
            // Here the article count comes before the group count, so user_interaction must take
            // its placeholders in that order.
            mUserInteractive.setText(String.format(context.getString(R.string.user_interaction), item.data.getArticleCount(), item.data.getGroupCount()));

            mSplitLine.setVisibility(showSplitLine ? View.VISIBLE : View.GONE);
            mSplitSpace.setVisibility(showSplitLine ? View.GONE : View.VISIBLE);

            itemView.setTag(item);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            UserItem item = (UserItem) view.getTag();
            if (listener != null) {
                listener.onUserClick(item);
            }
        }

    }

    /**
     * Article row with one cover image. It reads the article through getSupportArticle, unlike the
     * purely row, which uses getArticle.
     */
    class ArticleCoverInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        RoundedImageView mAvatarView;
        @BindView(R.id.author)
        TextView mAuthor;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.article_value_number)
        TextView mValueNumber;
        @BindView(R.id.article_like_number)
        TextView mLikeNumber;
        @BindView(R.id.article_comment_number)
        TextView mCommentNumber;
        @BindView(R.id.article_share_number)
        TextView mShareNumber;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.front_cover)
        RoundedImageView mFrontCoverView;
        @BindView(R.id.summary)
        TextView mSummary;
        @BindView(R.id.split_line)
        View mSplitLine;
        @BindView(R.id.split_space)
        View mSplitSpace;

        public ArticleCoverInfoViewHolder(View containerView) {
            super(containerView);

            ButterKnife.bind(this, containerView);
        }

        public void bind(ArticleItem item) {
            Article article = item.data.getSupportArticle();
            // With no author, the avatar falls back to the default image and the name is cleared.
            if (article.getAuthor() != null) {
                ImageLoader.load(context, mAvatarView, article.getAuthor().getFilePath(), R.drawable.ico_avatar);
                mAuthor.setText(article.getAuthor().getName());
            } else {
                mAvatarView.setImageResource(R.drawable.ico_avatar);
                mAuthor.setText("");
            }

            mTime.setText(String.format(getContext().getString(R.string.common_posted), DateUtil.formatSecondsDateTime(article.getCreatedAt())));
            // The total incentives string is parsed as a base-10 BigInteger and formatted by
            // EthUtil.weiToPlainString. A non-numeric string would throw NumberFormatException.
            // When hasInflated is false, a placeholder string is shown instead.
            if (article.hasInflated()) {
                mValueNumber.setText(EthUtil.weiToPlainString(new BigInteger(article.getTotalIncentives())));
            } else {
                mValueNumber.setText(context.getString(R.string.no_data_characters));
            }
            mLikeNumber.setText(String.valueOf(article.getLikeCount()));
            mCommentNumber.setText(String.valueOf(article.getCommentCount()));
            mShareNumber.setText(String.valueOf(article.getShareCount()));
            // Title and abstract are highlighted with the same keyword list that comes from the
            // SearchData, not from the article.
            mTitle.setText(Html.fromHtml(highlightKeywords(article.getTitle(), item.data.getHighlight())));
            mSummary.setText(Html.fromHtml(highlightKeywords(article.getAbstract(), item.data.getHighlight())));
            // Requires at least one article image. An empty list makes get(0) throw
            // IndexOutOfBoundsException during binding.
            ImageLoader.load(context, mFrontCoverView, item.data.getArticleImages().get(0), R.drawable.img_placeholder);

            mSplitLine.setVisibility(showSplitLine ? View.VISIBLE : View.GONE);
            mSplitSpace.setVisibility(showSplitLine ? View.GONE : View.VISIBLE);

            // The avatar keeps the author's user address under the tag_avatar key, which
            // onAvatarClick reads back to pass to the listener.
            mAvatarView.setTag(R.id.tag_avatar, article.getUserAddress());
            mAvatarView.setOnClickListener(this::onAvatarClick);

            // In this holder the item is stored under the tag_avatar key on itemView, and
            // onItemClick reads it with the same key. The other article holders use the default
            // tag, so the set and the read must change together.
            itemView.setTag(R.id.tag_avatar, item);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onAvatarClick(View v) {
            String address = (String) v.getTag(R.id.tag_avatar);
            if (listener != null) {
                listener.onAvatarClick(address);
            }
        }

        private void onItemClick(View view) {
            ArticleItem item = (ArticleItem) view.getTag(R.id.tag_avatar);
            if (listener != null) {
                listener.onArticleClick(item);
            }
        }
    }

    /**
     * Article row with a single cover image shown on the right. Apart from that view and the use
     * of itemView's default tag, it binds the same way as the cover row.
     */
    class ArticleBriefInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        RoundedImageView mAvatarView;
        @BindView(R.id.author)
        TextView mAuthor;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.article_value_number)
        TextView mValueNumber;
        @BindView(R.id.article_like_number)
        TextView mLikeNumber;
        @BindView(R.id.article_comment_number)
        TextView mCommentNumber;
        @BindView(R.id.article_share_number)
        TextView mShareNumber;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.front_cover_right)
        RoundedImageView mFrontCoverRightView;
        @BindView(R.id.summary)
        TextView mSummary;
        @BindView(R.id.split_line)
        View mSplitLine;
        @BindView(R.id.split_space)
        View mSplitSpace;

        public ArticleBriefInfoViewHolder(View containerView) {
            super(containerView);

            ButterKnife.bind(this, containerView);
        }

        public void bind(ArticleItem item) {
            Article article = item.data.getSupportArticle();
            if (article.getAuthor() != null) {
                ImageLoader.load(context, mAvatarView, article.getAuthor().getFilePath(), R.drawable.ico_avatar);
                mAuthor.setText(article.getAuthor().getName());
            } else {
                mAvatarView.setImageResource(R.drawable.ico_avatar);
                mAuthor.setText("");
            }

            mTime.setText(String.format(getContext().getString(R.string.common_posted), DateUtil.formatSecondsDateTime(article.getCreatedAt())));
            if (article.hasInflated()) {
                mValueNumber.setText(EthUtil.weiToPlainString(new BigInteger(article.getTotalIncentives())));
            } else {
                mValueNumber.setText(context.getString(R.string.no_data_characters));
            }
            mLikeNumber.setText(String.valueOf(article.getLikeCount()));
            mCommentNumber.setText(String.valueOf(article.getCommentCount()));
            mShareNumber.setText(String.valueOf(article.getShareCount()));
            mTitle.setText(Html.fromHtml(highlightKeywords(article.getTitle(), item.data.getHighlight())));
            mSummary.setText(Html.fromHtml(highlightKeywords(article.getAbstract(), item.data.getHighlight())));
            // As in the cover row, at least one article image must be present or get(0) throws.
            ImageLoader.load(context, mFrontCoverRightView, item.data.getArticleImages().get(0), R.drawable.img_placeholder);

            mSplitLine.setVisibility(showSplitLine ? View.VISIBLE : View.GONE);
            mSplitSpace.setVisibility(showSplitLine ? View.GONE : View.VISIBLE);

            mAvatarView.setTag(R.id.tag_avatar, article.getUserAddress());
            mAvatarView.setOnClickListener(this::onAvatarClick);

            // The item goes into the default tag here, which matches the getTag() call in
            // onItemClick.
            itemView.setTag(item);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onAvatarClick(View v) {
            String address = (String) v.getTag(R.id.tag_avatar);
            if (listener != null) {
                listener.onAvatarClick(address);
            }
        }

        private void onItemClick(View view) {
            ArticleItem item = (ArticleItem) view.getTag();
            if (listener != null) {
                listener.onArticleClick(item);
            }
        }
    }

    /**
     * Article row with text only. It reads getArticle rather than getSupportArticle and loads no
     * cover image, so an empty image list is harmless here.
     */
    class ArticlePurelyInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        RoundedImageView mAvatarView;
        @BindView(R.id.author)
        TextView mAuthor;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.article_value_number)
        TextView mValueNumber;
        @BindView(R.id.article_like_number)
        TextView mLikeNumber;
        @BindView(R.id.article_comment_number)
        TextView mCommentNumber;
        @BindView(R.id.article_share_number)
        TextView mShareNumber;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.summary)
        TextView mSummary;
        @BindView(R.id.split_line)
        View mSplitLine;
        @BindView(R.id.split_space)
        View mSplitSpace;

        public ArticlePurelyInfoViewHolder(View containerView) {
            super(containerView);

            ButterKnife.bind(this, containerView);
        }

        public void bind(ArticleItem item) {
            Article article = item.data.getArticle();
            if (article.getAuthor() != null) {
                ImageLoader.load(context, mAvatarView, article.getAuthor().getFilePath(), R.drawable.ico_avatar);
                mAuthor.setText(article.getAuthor().getName());
            } else {
                mAvatarView.setImageResource(R.drawable.ico_avatar);
                mAuthor.setText("");
            }

            mTime.setText(String.format(getContext().getString(R.string.common_posted), DateUtil.formatSecondsDateTime(article.getCreatedAt())));
            if (article.hasInflated()) {
                mValueNumber.setText(EthUtil.weiToPlainString(new BigInteger(article.getTotalIncentives())));
            } else {
                mValueNumber.setText(context.getString(R.string.no_data_characters));
            }
            mLikeNumber.setText(String.valueOf(article.getLikeCount()));
            mCommentNumber.setText(String.valueOf(article.getCommentCount()));
            mShareNumber.setText(String.valueOf(article.getShareCount()));
            mTitle.setText(Html.fromHtml(highlightKeywords(article.getTitle(), item.data.getHighlight())));
            // Unlike the other article rows, nothing is loaded from getArticleImages here.
            mSummary.setText(Html.fromHtml(highlightKeywords(article.getAbstract(), item.data.getHighlight())));

            mSplitLine.setVisibility(showSplitLine ? View.VISIBLE : View.GONE);
            mSplitSpace.setVisibility(showSplitLine ? View.GONE : View.VISIBLE);

            mAvatarView.setTag(R.id.tag_avatar, article.getUserAddress());
            mAvatarView.setOnClickListener(this::onAvatarClick);

            itemView.setTag(item);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onAvatarClick(View v) {
            String address = (String) v.getTag(R.id.tag_avatar);
            if (listener != null) {
                listener.onAvatarClick(address);
            }
        }

        private void onItemClick(View view) {
            ArticleItem item = (ArticleItem) view.getTag();
            if (listener != null) {
                listener.onArticleClick(item);
            }
        }
    }

    /**
     * Article row with three cover images. It reads the article through getSupportArticle and
     * fills the left, middle and right covers in that order.
     */
    class ArticleTileInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        RoundedImageView mAvatarView;
        @BindView(R.id.author)
        TextView mAuthor;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.article_value_number)
        TextView mValueNumber;
        @BindView(R.id.article_like_number)
        TextView mLikeNumber;
        @BindView(R.id.article_comment_number)
        TextView mCommentNumber;
        @BindView(R.id.article_share_number)
        TextView mShareNumber;
        @BindView(R.id.title)
        TextView mTitle;
        @BindView(R.id.front_cover_left)
        RoundedImageView mFrontCoverViewLeft;
        @BindView(R.id.front_cover_middle)
        RoundedImageView mFrontCoverViewMiddle;
        @BindView(R.id.front_cover_right)
        RoundedImageView mFrontCoverViewRight;
        @BindView(R.id.summary)
        TextView mSummary;
        @BindView(R.id.split_line)
        View mSplitLine;
        @BindView(R.id.split_space)
        View mSplitSpace;

        public ArticleTileInfoViewHolder(View containerView) {
            super(containerView);

            ButterKnife.bind(this, containerView);
        }

        public void bind(ArticleItem item) {
            Article article = item.data.getSupportArticle();
            if (article.getAuthor() != null) {
                ImageLoader.load(context, mAvatarView, article.getAuthor().getFilePath(), R.drawable.ico_avatar);
                mAuthor.setText(article.getAuthor().getName());
            } else {
                mAvatarView.setImageResource(R.drawable.ico_avatar);
                mAuthor.setText("");
            }

            mTime.setText(String.format(getContext().getString(R.string.common_posted), DateUtil.formatSecondsDateTime(article.getCreatedAt())));
            if (article.hasInflated()) {
                mValueNumber.setText(EthUtil.weiToPlainString(new BigInteger(article.getTotalIncentives())));
            } else {
                mValueNumber.setText(context.getString(R.string.no_data_characters));
            }
            mLikeNumber.setText(String.valueOf(article.getLikeCount()));
            mCommentNumber.setText(String.valueOf(article.getCommentCount()));
            mShareNumber.setText(String.valueOf(article.getShareCount()));
            mTitle.setText(Html.fromHtml(highlightKeywords(article.getTitle(), item.data.getHighlight())));
            mSummary.setText(Html.fromHtml(highlightKeywords(article.getAbstract(), item.data.getHighlight())));
            // Requires at least three article images. With fewer, the first missing index throws
            // IndexOutOfBoundsException and the row is not fully bound.
            ImageLoader.load(context, mFrontCoverViewLeft, item.data.getArticleImages().get(0), R.drawable.img_placeholder);
            ImageLoader.load(context, mFrontCoverViewMiddle, item.data.getArticleImages().get(1), R.drawable.img_placeholder);
            ImageLoader.load(context, mFrontCoverViewRight, item.data.getArticleImages().get(2), R.drawable.img_placeholder);

            mSplitLine.setVisibility(showSplitLine ? View.VISIBLE : View.GONE);
            mSplitSpace.setVisibility(showSplitLine ? View.GONE : View.VISIBLE);

            mAvatarView.setTag(R.id.tag_avatar, article.getUserAddress());
            // Each bind installs a fresh method reference, replacing the listener left from the
            // row's previous item.
            mAvatarView.setOnClickListener(this::onAvatarClick);

            itemView.setTag(item);
            itemView.setOnClickListener(this::onItemClick);
        }

        private void onAvatarClick(View v) {
            String address = (String) v.getTag(R.id.tag_avatar);
            if (listener != null) {
                listener.onAvatarClick(address);
            }
        }

        private void onItemClick(View view) {
            ArticleItem item = (ArticleItem) view.getTag();
            if (listener != null) {
                listener.onArticleClick(item);
            }
        }
    }

    /**
     * Carries no fields of its own. Its class alone makes getDataItemViewType return TYPE_USER.
     */
    public static class UserItem extends Item {
        public UserItem(SearchData data) {
            super(data);
        }
    }

    /**
     * Acts only as a type marker. Any Item that is neither a UserItem nor an ArticleItem is routed
     * to the group layout, so this class gets that layout by elimination.
     */
    public static class GroupItem extends Item {

        public GroupItem(SearchData data) {
            super(data);
        }
    }

    /**
     * Its SearchData also chooses among the four article layouts through getArticleType.
     */
    public static class ArticleItem extends Item {

        public ArticleItem(SearchData data) {
            super(data);
        }
    }

    /**
     * Base for all result rows; the subclass alone decides the layout family in getDataItemViewType.
     */
    public static abstract class Item {
        /**
         * Public and mutable. Each holder reads a different set of getters from it depending on
         * the subclass.
         */
        public SearchData data;

        public Item(SearchData data) {
            this.data = data;
        }
    }

    /**
     * Item callbacks receive the object stored in the clicked row's tag. onAvatarClick receives
     * the author's user address read from the avatar view's tag.
     */
    public interface OnSearchInfoClickListener {
        void onArticleClick(ArticleItem item);
        void onGroupClick(GroupItem item);
        void onUserClick(UserItem item);
        void onAvatarClick(String address);
    }
}
