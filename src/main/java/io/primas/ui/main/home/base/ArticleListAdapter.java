/*
 * Feeds a RecyclerView list of articles and picks one of four row layouts for each item from its
 * article type. getDataItemViewType maps an item to a view-type id, and onCreateDataViewHolder
 * inflates the matching layout into a holder. onBindDataViewHolder casts the holder and item and
 * calls bind, which fills the person, counts, title, cover images and optional controls. Clicks
 * come back through tags stored on the views and are passed to three listener fields that are read
 * at click time. Constructor flags decide whether approve buttons, a split line and a top-icon
 * title appear on every row.
 */
package io.primas.ui.main.home.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;
import io.primas.api.module.Article;
import io.primas.api.module.ArticleSupport;
import io.primas.api.module.ArticleType;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.util.DateUtil;
import io.primas.util.DisplayUtil;
import io.primas.util.EthUtil;
import io.primas.util.LanguageType;
import io.primas.util.LocaleUtil;
import io.primas.widget.refresh.RefreshListAdapter;

import java.io.Serializable;
import java.math.BigInteger;

public class ArticleListAdapter extends RefreshListAdapter<ArticleListAdapter.Item,
        RecyclerView.ViewHolder> {
    /**
     * These view-type ids are returned from getDataItemViewType and switched on in create, bind
     * and recycle. All four switches must list the same set of ids.
     */
    private static final int VIEW_TYPE_INFO_PURELY = 10000;
    private static final int VIEW_TYPE_INFO_COVER = 10001;
    private static final int VIEW_TYPE_INFO_BRIEF = 10002;
    private static final int VIEW_TYPE_INFO_TILE = 10003;

    /**
     * Used for inflation, image loading, strings and the top-icon drawable. It is also returned by
     * getContext.
     */
    private Context context;
    /**
     * All three listener fields start null. Every click handler checks for null, so clicks
     * arriving before a setter call are dropped.
     */
    private OnArticleInfoClickListener infoClickListener;
    private OnArticleOperationClickListener operationClickListener;
    private OnGroupManagerClickListener groupManagerClickListener;
    /**
     * The three show flags are assigned only in the four-argument constructor and have no setters,
     * so they stay fixed for the adapter's life. bind and bindTitle read them on every call.
     */
    private boolean showTopIcon;
    private boolean showApproveButtons;
    private boolean showSplitLine;

    /**
     * Defaults are no approve buttons, split line shown and no top icon. Each shorter constructor
     * forwards to the next one with one more default.
     */
    public ArticleListAdapter(Context c) {
        this(c, false);
    }

    public ArticleListAdapter(Context c, boolean showApproveButtons) {
        this(c, showApproveButtons, true);
    }

    public ArticleListAdapter(Context c, boolean showApproveButtons, boolean showSplitLine) {
        this(c, showApproveButtons, showSplitLine, false);
    }

    /**
     * The only constructor that stores state; every other constructor ends here.
     */
    public ArticleListAdapter(Context c, boolean showApproveButtons, boolean showSplitLine,
                              boolean showTopIcon) {
        super();
        this.context = c;
        this.showApproveButtons = showApproveButtons;
        this.showSplitLine = showSplitLine;
        this.showTopIcon = showTopIcon;
    }

    /**
     * Returns the context given at construction. The holders and loadTopIcon fetch strings and
     * resources through it.
     */
    @Override
    protected Context getContext() {
        return this.context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // default sits before VIEW_TYPE_INFO_PURELY and falls through to it, so any unrecognised
        // view type is inflated with the purely layout.
        switch (viewType) {
            default:
            case VIEW_TYPE_INFO_PURELY:
                // attachToRoot is false: the parent only supplies layout parameters, and
                // RecyclerView adds the row itself.
                return new ArticlePurelyInfoViewHolder(LayoutInflater.from(ArticleListAdapter.this
                        .context).inflate(R.layout.item_article_info_purely,
                        parent, false));
            case VIEW_TYPE_INFO_COVER:
                return new ArticleCoverInfoViewHolder(LayoutInflater.from(ArticleListAdapter.this
                        .context).inflate(R.layout.item_article_info_cover,
                        parent, false));
            case VIEW_TYPE_INFO_BRIEF:
                return new ArticleBriefInfoViewHolder(LayoutInflater.from(ArticleListAdapter.this
                        .context).inflate(R.layout.item_article_info_brief,
                        parent, false));
            case VIEW_TYPE_INFO_TILE:
                return new ArticleTileInfoViewHolder(LayoutInflater.from(ArticleListAdapter.this
                        .context).inflate(R.layout.item_article_info_tile,
                        parent, false));
        }
    }

    /**
     * Every item is cast to ArticleSupportItem. An item of another type falls back to
     * VIEW_TYPE_INFO_PURELY in getDataItemViewType and then throws ClassCastException here.
     */
    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Each cast is valid only while getItemViewType(i) yields the same id the holder was
        // created for. That id has to come from getDataItemViewType for this position.
        switch (getItemViewType(i)) {
            case VIEW_TYPE_INFO_PURELY:
                ((ArticlePurelyInfoViewHolder) holder).bind((ArticleSupportItem) getItem(i));
                break;
            case VIEW_TYPE_INFO_COVER:
                ((ArticleCoverInfoViewHolder) holder).bind((ArticleSupportItem) getItem(i));
                break;
            case VIEW_TYPE_INFO_BRIEF:
                ((ArticleBriefInfoViewHolder) holder).bind((ArticleSupportItem) getItem(i));
                break;
            case VIEW_TYPE_INFO_TILE:
                ((ArticleTileInfoViewHolder) holder).bind((ArticleSupportItem) getItem(i));
                break;
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Switches on the holder's own view type rather than a position, because the row may
        // already be gone from the data. There is no default, so an unknown type is ignored.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_INFO_PURELY:
                ((ArticlePurelyInfoViewHolder) holder).recycle();
                break;
            case VIEW_TYPE_INFO_COVER:
                ((ArticleCoverInfoViewHolder) holder).recycle();
                break;
            case VIEW_TYPE_INFO_BRIEF:
                ((ArticleBriefInfoViewHolder) holder).recycle();
                break;
            case VIEW_TYPE_INFO_TILE:
                ((ArticleTileInfoViewHolder) holder).recycle();
                break;
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        // Items that are not ArticleSupportItem get the purely type, the same fallback the create
        // switch uses.
        Item item = getItem(position);
        if (item instanceof ArticleSupportItem) {
            ArticleSupportItem supportItem = (ArticleSupportItem) item;
            // The id depends only on the ArticleType of the item's ArticleSupport; see getViewType
            // for the mapping.
            return supportItem.getViewType(supportItem.support);
        }
        return VIEW_TYPE_INFO_PURELY;
    }

    /**
     * Row without cover images. The cover, brief and tile holders repeat its bind and click logic
     * and differ only in the cover views they load.
     */
    class ArticlePurelyInfoViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields are filled by ButterKnife.bind in the constructor through the matching
         * _ViewBinding class, which assigns them directly, so they must not be private.
         */
        @BindView(R.id.avatar)
        RoundedImageView mAvatarView;

        @BindView(R.id.author)
        TextView mAuthor;

        @BindView(R.id.time)
        TextView mTime;

        @BindView(R.id.group_article_manager)
        View mGroupArticleManager;

        @BindView(R.id.article_like_number)
        TextView mLikeNumber;

        @BindView(R.id.article_value_number)
        TextView mValueNumber;

        @BindView(R.id.article_comment_number)
        TextView mCommentNumber;

        @BindView(R.id.article_share_number)
        TextView mShareNumber;

        @BindView(R.id.title)
        TextView mTitle;

        @BindView(R.id.summary)
        TextView mSummary;

        @BindView(R.id.approve_operation)
        View mApproveOperationView;

        @BindView(R.id.approve_agree)
        View mApproveAgree;

        @BindView(R.id.approve_refuse)
        View mApproveRefuse;

        @BindView(R.id.split_line)
        View mSplitLine;

        @BindView(R.id.split_space)
        View mSplitSpace;

        public ArticlePurelyInfoViewHolder(View itemView) {
            super(itemView);
            // Must run after super so itemView is set. It fills every @BindView field or throws if
            // the layout lacks an id.
            ButterKnife.bind(this, itemView);
        }

        public void bind(ArticleSupportItem item) {
            // The Article comes from the item's ArticleSupport. The item's own flags decide whose
            // details are shown and which extra controls appear.
            Article articleInfo = item.support.getSupportArticle();

            // transfer selects the transferrer's avatar, name, address and transfer time,
            // formatted with common_transmit. Otherwise the author's data and the article's
            // creation time are used, formatted with common_posted. Both branches set the avatar
            // tag and listener, so a reused row never keeps the other branch's address.
            if (item.transfer) {
                ImageLoader.load(context, mAvatarView, articleInfo.getTransfer().getFilePath(),
                        R.drawable.ico_avatar);
                mAuthor.setText(articleInfo.getTransfer().getName());
                mTime.setText(String.format(getContext().getString(R.string.common_transmit),
                        DateUtil.formatSecondsDateTime(articleInfo.getTransfer().getCreatedAt())));
                // Stored under the R.id.tag_avatar key and read back with the same key by the
                // avatar click handlers.
                mAvatarView.setTag(R.id.tag_avatar, articleInfo.getTransfer().getAddress());
                mAvatarView.setOnClickListener(this::onTransferAvatarClick);
            } else {
                ImageLoader.load(context, mAvatarView, articleInfo.getAuthor().getFilePath(),
                        R.drawable.ico_avatar);
                mAuthor.setText(articleInfo.getAuthor().getName());
                mTime.setText(String.format(getContext().getString(R.string.common_posted),
                        DateUtil.formatSecondsDateTime(articleInfo.getCreatedAt())));
                mAvatarView.setTag(R.id.tag_avatar, articleInfo.getAuthor().getAddress());
                mAvatarView.setOnClickListener(this::onAuthorAvatarClick);
            }

            // Until hasInflated is true, no_data_characters stands in for the incentive total.
            // Otherwise getTotalIncentives must be a base-10 integer string, since new BigInteger
            // throws NumberFormatException on anything else.
            if (articleInfo.hasInflated()) {
                mValueNumber.setText(EthUtil.weiToPlainString(
                        new BigInteger(articleInfo.getTotalIncentives())));
            } else {
                mValueNumber.setText(context.getString(R.string.no_data_characters));
            }
            mLikeNumber.setText(String.valueOf(articleInfo.getLikeCount()));
            mCommentNumber.setText(String.valueOf(articleInfo.getCommentCount()));
            mShareNumber.setText(String.valueOf(articleInfo.getShareCount()));
            // bindTitle adds the top icon only when sequence is 1 and showTopIcon is set;
            // otherwise it sets plain text.
            bindTitle(mTitle, articleInfo.getSequence(), articleInfo.getTitle());
            mSummary.setText(articleInfo.getAbstract());

            // Exactly one of split line and split space is visible. showSplitLine true shows the
            // line and hides the space, and false does the reverse.
            mSplitLine.setVisibility(ArticleListAdapter.this.showSplitLine
                    ? View.VISIBLE : View.GONE);
            mSplitSpace.setVisibility(ArticleListAdapter.this.showSplitLine
                    ? View.GONE : View.VISIBLE);

            // The row's tag is the ArticleSupport, while the approve and group-manager views carry
            // the whole ArticleSupportItem. Each click handler casts to the matching type, so
            // changing a setTag call means changing its handler too.
            itemView.setTag(item.support);
            itemView.setOnClickListener(this::onItemClick);

            // Tags and listeners are set only while the buttons are shown. When hidden, the
            // container is GONE and its children receive no clicks.
            if (showApproveButtons) {
                mApproveOperationView.setVisibility(View.VISIBLE);
                mApproveAgree.setTag(item);
                mApproveAgree.setOnClickListener(this::onAgreeClick);
                mApproveRefuse.setTag(item);
                mApproveRefuse.setOnClickListener(this::onRefuseClick);
            } else {
                mApproveOperationView.setVisibility(View.GONE);
            }

            // Either flag alone reveals the manager control. Both branches set visibility, so a
            // reused row does not keep the previous item's state.
            if (item.inGroup || item.managedByUser) {
                mGroupArticleManager.setVisibility(View.VISIBLE);
                mGroupArticleManager.setTag(item);
                mGroupArticleManager.setOnClickListener(this::onGroupManagerClick);
            } else {
                mGroupArticleManager.setVisibility(View.GONE);
            }
        }

        /**
         * Reads back the address stored under R.id.tag_avatar during bind and forwards it if a
         * listener is set.
         */
        private void onTransferAvatarClick(View v) {
            String address = (String) v.getTag(R.id.tag_avatar);
            if (infoClickListener != null) {
                infoClickListener.onAvatarClick(address);
            }
        }

        private void onAuthorAvatarClick(View v) {
            String address = (String) v.getTag(R.id.tag_avatar);
            if (infoClickListener != null) {
                infoClickListener.onAvatarClick(address);
            }
        }

        /**
         * v is itemView, whose plain tag holds the ArticleSupport set in bind.
         */
        private void onItemClick(View v) {
            ArticleSupport s = (ArticleSupport) v.getTag();
            if (infoClickListener != null) {
                infoClickListener.onArticleClick(s);
            }
        }

        /**
         * The tag is the ArticleSupportItem set in bind, so the listener also sees the transfer
         * and group flags.
         */
        private void onAgreeClick(View v) {
            ArticleSupportItem s = (ArticleSupportItem) v.getTag();
            if (operationClickListener != null) {
                operationClickListener.onAgree(s);
            }
        }

        private void onRefuseClick(View v) {
            ArticleSupportItem s = (ArticleSupportItem) v.getTag();
            if (operationClickListener != null) {
                operationClickListener.onRefuse(s);
            }
        }

        /**
         * Forwards the clicked view as the anchor argument together with the item from its tag.
         */
        private void onGroupManagerClick(View v) {
            ArticleSupportItem s = (ArticleSupportItem) v.getTag();
            if (groupManagerClickListener != null) {
                groupManagerClickListener.onGroupManagerClick(v, s);
            }
        }

        public void recycle() {

        }
    }

    /**
     * Same row as the purely holder plus one cover image taken from the article's first image.
     */
    class ArticleCoverInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        RoundedImageView mAvatarView;

        @BindView(R.id.author)
        TextView mAuthor;

        @BindView(R.id.time)
        TextView mTime;

        @BindView(R.id.group_article_manager)
        View mGroupArticleManager;

        @BindView(R.id.article_like_number)
        TextView mLikeNumber;

        @BindView(R.id.article_value_number)
        TextView mValueNumber;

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

        @BindView(R.id.approve_operation)
        View mApproveOperationView;

        @BindView(R.id.approve_agree)
        View mApproveAgree;

        @BindView(R.id.approve_refuse)
        View mApproveRefuse;

        @BindView(R.id.split_line)
        View mSplitLine;

        @BindView(R.id.split_space)
        View mSplitSpace;

        public ArticleCoverInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ArticleSupportItem item) {
            Article articleInfo = item.support.getSupportArticle();

            if (item.transfer) {
                ImageLoader.load(context, mAvatarView, articleInfo.getTransfer().getFilePath(),
                        R.drawable.ico_avatar);
                mAuthor.setText(articleInfo.getTransfer().getName());
                mTime.setText(String.format(getContext().getString(R.string.common_transmit),
                        DateUtil.formatSecondsDateTime(articleInfo.getTransfer().getCreatedAt())));
                mAvatarView.setTag(R.id.tag_avatar, articleInfo.getTransfer().getAddress());
                mAvatarView.setOnClickListener(this::onTransferAvatarClick);
            } else {
                ImageLoader.load(context, mAvatarView, articleInfo.getAuthor().getFilePath(),
                        R.drawable.ico_avatar);
                mAuthor.setText(articleInfo.getAuthor().getName());
                mTime.setText(String.format(getContext().getString(R.string.common_posted),
                        DateUtil.formatSecondsDateTime(articleInfo.getCreatedAt())));
                mAvatarView.setTag(R.id.tag_avatar, articleInfo.getAuthor().getAddress());
                mAvatarView.setOnClickListener(this::onAuthorAvatarClick);
            }

            if (articleInfo.hasInflated()) {
                mValueNumber.setText(EthUtil.weiToPlainString(
                        new BigInteger(articleInfo.getTotalIncentives())));
            } else {
                mValueNumber.setText(context.getString(R.string.no_data_characters));
            }
            mLikeNumber.setText(String.valueOf(articleInfo.getLikeCount()));
            mCommentNumber.setText(String.valueOf(articleInfo.getCommentCount()));
            mShareNumber.setText(String.valueOf(articleInfo.getShareCount()));
            bindTitle(mTitle, articleInfo.getSequence(), articleInfo.getTitle());
            // getArticleImages() must hold at least one entry for get(0). img_placeholder is the
            // drawable handed to ImageLoader for this slot.
            ImageLoader.load(context, mFrontCoverView,
                    item.support.getArticleImages().get(0), R.drawable.img_placeholder);
            mSummary.setText(articleInfo.getAbstract());

            mSplitLine.setVisibility(ArticleListAdapter.this.showSplitLine
                    ? View.VISIBLE : View.GONE);
            mSplitSpace.setVisibility(ArticleListAdapter.this.showSplitLine
                    ? View.GONE : View.VISIBLE);

            itemView.setTag(item.support);
            itemView.setOnClickListener(this::onItemClick);

            if (showApproveButtons) {
                mApproveOperationView.setVisibility(View.VISIBLE);
                mApproveAgree.setTag(item);
                mApproveAgree.setOnClickListener(this::onAgreeClick);
                mApproveRefuse.setTag(item);
                mApproveRefuse.setOnClickListener(this::onRefuseClick);
            } else {
                mApproveOperationView.setVisibility(View.GONE);
            }

            if (item.inGroup || item.managedByUser) {
                mGroupArticleManager.setVisibility(View.VISIBLE);
                mGroupArticleManager.setTag(item);
                mGroupArticleManager.setOnClickListener(this::onGroupManagerClick);
            } else {
                mGroupArticleManager.setVisibility(View.GONE);
            }
        }

        private void onTransferAvatarClick(View v) {
            String address = (String) v.getTag(R.id.tag_avatar);
            if (infoClickListener != null) {
                infoClickListener.onAvatarClick(address);
            }
        }

        private void onAuthorAvatarClick(View v) {
            String address = (String) v.getTag(R.id.tag_avatar);
            if (infoClickListener != null) {
                infoClickListener.onAvatarClick(address);
            }
        }

        private void onItemClick(View v) {
            ArticleSupport s = (ArticleSupport) v.getTag();
            if (infoClickListener != null) {
                infoClickListener.onArticleClick(s);
            }
        }

        private void onAgreeClick(View v) {
            ArticleSupportItem s = (ArticleSupportItem) v.getTag();
            if (operationClickListener != null) {
                operationClickListener.onAgree(s);
            }
        }

        private void onRefuseClick(View v) {
            ArticleSupportItem s = (ArticleSupportItem) v.getTag();
            if (operationClickListener != null) {
                operationClickListener.onRefuse(s);
            }
        }

        private void onGroupManagerClick(View v) {
            ArticleSupportItem s = (ArticleSupportItem) v.getTag();
            if (groupManagerClickListener != null) {
                groupManagerClickListener.onGroupManagerClick(v, s);
            }
        }

        public void recycle() {

        }
    }

    /**
     * Like the cover holder, but its single image view is front_cover_right.
     */
    class ArticleBriefInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        RoundedImageView mAvatarView;

        @BindView(R.id.author)
        TextView mAuthor;

        @BindView(R.id.time)
        TextView mTime;

        @BindView(R.id.group_article_manager)
        View mGroupArticleManager;

        @BindView(R.id.article_like_number)
        TextView mLikeNumber;

        @BindView(R.id.article_value_number)
        TextView mValueNumber;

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

        @BindView(R.id.approve_operation)
        View mApproveOperationView;

        @BindView(R.id.approve_agree)
        View mApproveAgree;

        @BindView(R.id.approve_refuse)
        View mApproveRefuse;

        @BindView(R.id.split_line)
        View mSplitLine;

        @BindView(R.id.split_space)
        View mSplitSpace;

        public ArticleBriefInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ArticleSupportItem item) {
            Article articleInfo = item.support.getSupportArticle();

            if (item.transfer) {
                ImageLoader.load(context, mAvatarView, articleInfo.getTransfer().getFilePath(),
                        R.drawable.ico_avatar);
                mAuthor.setText(articleInfo.getTransfer().getName());
                mTime.setText(String.format(getContext().getString(R.string.common_transmit),
                        DateUtil.formatSecondsDateTime(articleInfo.getTransfer().getCreatedAt())));
                mAvatarView.setTag(R.id.tag_avatar, articleInfo.getTransfer().getAddress());
                mAvatarView.setOnClickListener(this::onTransferAvatarClick);
            } else {
                ImageLoader.load(context, mAvatarView, articleInfo.getAuthor().getFilePath(),
                        R.drawable.ico_avatar);
                mAuthor.setText(articleInfo.getAuthor().getName());
                mTime.setText(String.format(getContext().getString(R.string.common_posted),
                        DateUtil.formatSecondsDateTime(articleInfo.getCreatedAt())));
                mAvatarView.setTag(R.id.tag_avatar, articleInfo.getAuthor().getAddress());
                mAvatarView.setOnClickListener(this::onAuthorAvatarClick);
            }

            if (articleInfo.hasInflated()) {
                mValueNumber.setText(EthUtil.weiToPlainString(
                        new BigInteger(articleInfo.getTotalIncentives())));
            } else {
                mValueNumber.setText(context.getString(R.string.no_data_characters));
            }
            mLikeNumber.setText(String.valueOf(articleInfo.getLikeCount()));
            mCommentNumber.setText(String.valueOf(articleInfo.getCommentCount()));
            mShareNumber.setText(String.valueOf(articleInfo.getShareCount()));
            bindTitle(mTitle, articleInfo.getSequence(), articleInfo.getTitle());
            // Loads the first article image into the right-hand slot, so at least one image is
            // required.
            ImageLoader.load(context, mFrontCoverRightView,
                    item.support.getArticleImages().get(0), R.drawable.img_placeholder);
            mSummary.setText(articleInfo.getAbstract());

            mSplitLine.setVisibility(ArticleListAdapter.this.showSplitLine
                    ? View.VISIBLE : View.GONE);
            mSplitSpace.setVisibility(ArticleListAdapter.this.showSplitLine
                    ? View.GONE : View.VISIBLE);

            itemView.setTag(item.support);
            itemView.setOnClickListener(this::onItemClick);

            if (showApproveButtons) {
                mApproveOperationView.setVisibility(View.VISIBLE);
                mApproveAgree.setTag(item);
                mApproveAgree.setOnClickListener(this::onAgreeClick);
                mApproveRefuse.setTag(item);
                mApproveRefuse.setOnClickListener(this::onRefuseClick);
            } else {
                mApproveOperationView.setVisibility(View.GONE);
            }

            if (item.inGroup || item.managedByUser) {
                mGroupArticleManager.setVisibility(View.VISIBLE);
                mGroupArticleManager.setTag(item);
                mGroupArticleManager.setOnClickListener(this::onGroupManagerClick);
            } else {
                mGroupArticleManager.setVisibility(View.GONE);
            }
        }

        private void onTransferAvatarClick(View v) {
            String address = (String) v.getTag(R.id.tag_avatar);
            if (infoClickListener != null) {
                infoClickListener.onAvatarClick(address);
            }
        }

        private void onAuthorAvatarClick(View v) {
            String address = (String) v.getTag(R.id.tag_avatar);
            if (infoClickListener != null) {
                infoClickListener.onAvatarClick(address);
            }
        }

        private void onItemClick(View v) {
            ArticleSupport s = (ArticleSupport) v.getTag();
            if (infoClickListener != null) {
                infoClickListener.onArticleClick(s);
            }
        }

        private void onAgreeClick(View v) {
            ArticleSupportItem s = (ArticleSupportItem) v.getTag();
            if (operationClickListener != null) {
                operationClickListener.onAgree(s);
            }
        }

        private void onRefuseClick(View v) {
            ArticleSupportItem s = (ArticleSupportItem) v.getTag();
            if (operationClickListener != null) {
                operationClickListener.onRefuse(s);
            }
        }

        private void onGroupManagerClick(View v) {
            ArticleSupportItem s = (ArticleSupportItem) v.getTag();
            if (groupManagerClickListener != null) {
                groupManagerClickListener.onGroupManagerClick(v, s);
            }
        }

        public void recycle() {

        }
    }

    /**
     * Row that shows three article images in left, middle and right slots.
     */
    class ArticleTileInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar)
        RoundedImageView mAvatarView;

        @BindView(R.id.author)
        TextView mAuthor;

        @BindView(R.id.time)
        TextView mTime;

        @BindView(R.id.group_article_manager)
        View mGroupArticleManager;

        @BindView(R.id.article_like_number)
        TextView mLikeNumber;

        @BindView(R.id.article_value_number)
        TextView mValueNumber;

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

        @BindView(R.id.approve_operation)
        View mApproveOperationView;

        @BindView(R.id.approve_agree)
        View mApproveAgree;

        @BindView(R.id.approve_refuse)
        View mApproveRefuse;

        @BindView(R.id.split_line)
        View mSplitLine;

        @BindView(R.id.split_space)
        View mSplitSpace;

        public ArticleTileInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ArticleSupportItem item) {
            Article articleInfo = item.support.getSupportArticle();

            if (item.transfer) {
                ImageLoader.load(context, mAvatarView, articleInfo.getTransfer().getFilePath(),
                        R.drawable.ico_avatar);
                mAuthor.setText(articleInfo.getTransfer().getName());
                mTime.setText(String.format(getContext().getString(R.string.common_transmit),
                        DateUtil.formatSecondsDateTime(articleInfo.getTransfer().getCreatedAt())));
                mAvatarView.setTag(R.id.tag_avatar, articleInfo.getTransfer().getAddress());
                mAvatarView.setOnClickListener(this::onTransferAvatarClick);
            } else {
                ImageLoader.load(context, mAvatarView, articleInfo.getAuthor().getFilePath(),
                        R.drawable.ico_avatar);
                mAuthor.setText(articleInfo.getAuthor().getName());
                mTime.setText(String.format(getContext().getString(R.string.common_posted),
                        DateUtil.formatSecondsDateTime(articleInfo.getCreatedAt())));
                mAvatarView.setTag(R.id.tag_avatar, articleInfo.getAuthor().getAddress());
                mAvatarView.setOnClickListener(this::onAuthorAvatarClick);
            }

            if (articleInfo.hasInflated()) {
                mValueNumber.setText(EthUtil.weiToPlainString(
                        new BigInteger(articleInfo.getTotalIncentives())));
            } else {
                mValueNumber.setText(context.getString(R.string.no_data_characters));
            }
            mLikeNumber.setText(String.valueOf(articleInfo.getLikeCount()));
            mCommentNumber.setText(String.valueOf(articleInfo.getCommentCount()));
            mShareNumber.setText(String.valueOf(articleInfo.getShareCount()));
            bindTitle(mTitle, articleInfo.getSequence(), articleInfo.getTitle());
            // Images 0, 1 and 2 fill left, middle and right, so the list needs at least three
            // entries. getViewType sends only ArticleType TILE to this holder.
            ImageLoader.load(context, mFrontCoverViewLeft,
                    item.support.getArticleImages().get(0), R.drawable.img_placeholder);
            ImageLoader.load(context, mFrontCoverViewMiddle,
                    item.support.getArticleImages().get(1), R.drawable.img_placeholder);
            ImageLoader.load(context, mFrontCoverViewRight,
                    item.support.getArticleImages().get(2), R.drawable.img_placeholder);
            mSummary.setText(articleInfo.getAbstract());

            mSplitLine.setVisibility(ArticleListAdapter.this.showSplitLine
                    ? View.VISIBLE : View.GONE);
            mSplitSpace.setVisibility(ArticleListAdapter.this.showSplitLine
                    ? View.GONE : View.VISIBLE);

            itemView.setTag(item.support);
            itemView.setOnClickListener(this::onItemClick);

            if (showApproveButtons) {
                mApproveOperationView.setVisibility(View.VISIBLE);
                mApproveAgree.setTag(item);
                mApproveAgree.setOnClickListener(this::onAgreeClick);
                mApproveRefuse.setTag(item);
                mApproveRefuse.setOnClickListener(this::onRefuseClick);
            } else {
                mApproveOperationView.setVisibility(View.GONE);
            }

            if (item.inGroup || item.managedByUser) {
                mGroupArticleManager.setVisibility(View.VISIBLE);
                mGroupArticleManager.setTag(item);
                mGroupArticleManager.setOnClickListener(this::onGroupManagerClick);
            } else {
                mGroupArticleManager.setVisibility(View.GONE);
            }
        }

        private void onTransferAvatarClick(View v) {
            String address = (String) v.getTag(R.id.tag_avatar);
            if (infoClickListener != null) {
                infoClickListener.onAvatarClick(address);
            }
        }

        private void onAuthorAvatarClick(View v) {
            String address = (String) v.getTag(R.id.tag_avatar);
            if (infoClickListener != null) {
                infoClickListener.onAvatarClick(address);
            }
        }

        private void onItemClick(View v) {
            ArticleSupport s = (ArticleSupport) v.getTag();
            if (infoClickListener != null) {
                infoClickListener.onArticleClick(s);
            }
        }

        private void onAgreeClick(View v) {
            ArticleSupportItem s = (ArticleSupportItem) v.getTag();
            if (operationClickListener != null) {
                operationClickListener.onAgree(s);
            }
        }

        private void onRefuseClick(View v) {
            ArticleSupportItem s = (ArticleSupportItem) v.getTag();
            if (operationClickListener != null) {
                operationClickListener.onRefuse(s);
            }
        }

        private void onGroupManagerClick(View v) {
            ArticleSupportItem s = (ArticleSupportItem) v.getTag();
            if (groupManagerClickListener != null) {
                groupManagerClickListener.onGroupManagerClick(v, s);
            }
        }

        public void recycle() {

        }
    }

    /**
     * Empty Serializable base for adapter items, carrying no data. ArticleSupportItem is its only
     * subclass here.
     */
    public static class Item implements Serializable {

    }

    public static class ArticleSupportItem extends Item implements Serializable {
        /**
         * true makes bind show the transferrer's avatar, name, address and transfer time instead
         * of the author's.
         */
        public boolean transfer;
        /**
         * Serializing an item also serializes this field, so ArticleSupport has to be Serializable
         * as well.
         */
        public ArticleSupport support;
        /**
         * inGroup or managedByUser, either one, makes bind show the group manager control.
         */
        public boolean inGroup;
        public boolean managedByUser;

        /**
         * A plainly authored article: not transferred, not in a group and not managed by the user.
         */
        public ArticleSupportItem(ArticleSupport support) {
            this(false, support, false, false);
        }

        public ArticleSupportItem(boolean transfer, ArticleSupport support,
                                  boolean inGroup, boolean managedByUser) {
            this.transfer = transfer;
            this.support = support;
            this.inGroup = inGroup;
            this.managedByUser = managedByUser;
        }

        /**
         * Reads the type from the argument, not this.support; getDataItemViewType passes
         * this.support. PURELY and any type without a case map to VIEW_TYPE_INFO_PURELY. A null
         * type throws NullPointerException at the switch.
         */
        public int getViewType(ArticleSupport articleSupport) {
            ArticleType type = articleSupport.getArticleType();

            switch (type) {
                case PURELY:
                default:
                    return ArticleListAdapter.VIEW_TYPE_INFO_PURELY;
                case COVER:
                    return ArticleListAdapter.VIEW_TYPE_INFO_COVER;
                case BRIEF:
                    return ArticleListAdapter.VIEW_TYPE_INFO_BRIEF;
                case TILE:
                    return ArticleListAdapter.VIEW_TYPE_INFO_TILE;
            }
        }
    }

    /**
     * Replaces any earlier listener, and passing null makes article and avatar taps do nothing.
     * The holders read the field at click time, so rows already bound use the new listener.
     */
    public void setOnArticleInfoClickListener(OnArticleInfoClickListener l) {
        infoClickListener = l;
    }

    /**
     * Used only by the approve and refuse buttons, which exist only when showApproveButtons is
     * true.
     */
    public void setOnArticleOperationClickListener(OnArticleOperationClickListener l) {
        operationClickListener = l;
    }

    /**
     * onAvatarClick receives whichever address the row shows: the transferrer's for transferred
     * items, otherwise the author's.
     */
    public interface OnArticleInfoClickListener {
        void onArticleClick(ArticleSupport s);

        void onAvatarClick(String address);
    }

    public interface OnArticleOperationClickListener {
        void onAgree(ArticleSupportItem s);

        void onRefuse(ArticleSupportItem s);
    }

    /**
     * Read at click time like the other listener fields; a null listener leaves the manager
     * control inert.
     */
    public void setOnGroupManagerClickListener(OnGroupManagerClickListener l) {
        groupManagerClickListener = l;
    }

    public interface OnGroupManagerClickListener {
        void onGroupManagerClick(View anchor, ArticleSupportItem s);
    }

    // Articles with sequence 1 get a localized "top" icon in front of the title
    public void bindTitle(TextView view, int sequence, String title) {
        // Both conditions are needed. With showTopIcon false, the default, every title is plain
        // text whatever its sequence.
        if (sequence == 1 && showTopIcon) {
            // The img src is the icon's resource id written as a decimal number, followed by two
            // spaces and the title. The title is HTML-encoded so characters such as < and & show
            // as typed once fromHtml decodes them. It goes in as the format argument, so a % in it
            // is not read as a specifier.
            String htmlTitle = String.format(
                    "<img src=\'" + this.getTopIconRes() + "\'>" + "  %s",
                    title == null ? null : TextUtils.htmlEncode(title));
            // fromHtml calls loadTopIcon with the src text of the img tag to get the drawable. No
            // custom tag handler is needed.
            Spanned spanned = Html.fromHtml(
                    htmlTitle,
                    this::loadTopIcon,
                    null
            );
            // Each ImageSpan from fromHtml is replaced by a StickerSpan over the same range with
            // the same drawable. The spans are collected before the loop, so adding and removing
            // spans inside it does not disturb the iteration. If fromHtml returns another Spanned
            // type, the default ImageSpans stay.
            if (spanned instanceof SpannableStringBuilder) {
                Object[] spans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
                for (Object o : spans) {
                    ImageSpan span = (ImageSpan) o;
                    int start = spanned.getSpanStart(span);
                    int end = spanned.getSpanEnd(span);
                    Drawable what = span.getDrawable();
                    StickerSpan what2 = new StickerSpan(what, DynamicDrawableSpan.ALIGN_BASELINE);
                    ((SpannableStringBuilder) spanned).setSpan(what2, start, end,
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((SpannableStringBuilder) spanned).removeSpan(span);
                }
            }
            view.setText(spanned);
        } else {
            view.setText(title);
        }
    }

    /**
     * ImageSpan whose draw moves the drawable relative to the line bottom rather than using
     * ImageSpan's own placement.
     */
    public class StickerSpan extends ImageSpan {

        public StickerSpan(Drawable b, int verticalAlignment) {
            super(b, verticalAlignment);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                         float x, int top, int y, int bottom, Paint paint) {
            Drawable b = getDrawable();
            // save and restore bracket the translate so later drawing on the canvas is not
            // shifted.
            canvas.save();

            // Starts with the drawable's bottom edge on the line's bottom. Example: line bottom 60
            // px and bounds bottom 30 px give transY 30; with a letter present and descent 8,
            // transY becomes 22, lifting the icon 8 px.
            int transY = bottom - b.getBounds().bottom;
            // lift the drawable by the font descent when the text contains letters or digits
            if (mVerticalAlignment == ALIGN_BASELINE) {
                boolean isAlphabet = false;
                // Scans the whole text argument, not just start..end, so any letter or digit
                // elsewhere in the title triggers the lift.
                for (int i = 0, length = text.length(); i < length; i++) {
                    if (Character.isLetterOrDigit(text.charAt(i))) {
                        isAlphabet = true;
                        break;
                    }
                }
                if (isAlphabet) {
                    transY -= paint.getFontMetricsInt().descent;
                }
            }

            canvas.translate(x, transY);

            // Draws within the bounds set in loadTopIcon, offset by the translate above.
            b.draw(canvas);
            canvas.restore();
        }
    }

    private Drawable loadTopIcon(String content) {
        // content is the src text from bindTitle, a resource id in decimal, and Integer.valueOf
        // turns it back into the id. A non-numeric src would throw NumberFormatException.
        Drawable dr = getContext().getResources().getDrawable(Integer.valueOf(content));
        // Bounds fix the icon at 36 by 15 dp in pixels. StickerSpan.draw uses this bottom edge
        // when computing its vertical offset.
        dr.setBounds(0, 0, DisplayUtil.dpToPx(getContext(), 36.0F),
                DisplayUtil.dpToPx(getContext(), 15.0F));
        return dr;
    }

    private int getTopIconRes() {
        // CHINESE selects the cn icon; every other language type falls to the en icon.
        LanguageType type = LocaleUtil.getLanguageType();
        switch (type) {
            case CHINESE:
                return R.drawable.ico_top_article_cn;
            default:
                return R.drawable.ico_top_article_en;
        }
    }
}
