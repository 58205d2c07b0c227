/*
 * Feeds the message list. Each Item is mapped to a view-type code, a matching ViewHolder is
 * inflated for that code, and the holder fills its views from the item and forwards taps to an
 * OnMessageClickListener. Message rows are split further by MessageSupport.getMessageType() into
 * notification, like, comment and earnings layouts, while gap, header and hint items carry no
 * fields. All holders share the adapter's context and its single clickListener field, which they
 * read when a tap happens rather than at bind time.
 */
package io.primas.ui.main.mine.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;
import io.primas.api.module.MessageInfo;
import io.primas.api.module.MessageStatus;
import io.primas.api.module.MessageSupport;
import io.primas.api.module.NotificationType;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.util.DateUtil;
import io.primas.util.EthUtil;
import io.primas.util.MessageUtil;
import io.primas.util.StringUtil;
import io.primas.widget.refresh.RefreshListAdapter;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * Rows come in four kinds (gap, header, hint, message), each with its own holder. The view type
 * codes 10000–10006 must stay the same in getDataItemViewType, onCreateDataViewHolder,
 * onBindDataViewHolder and onViewRecycled. If one switch drifts, the casts in bind or recycle
 * throw ClassCastException.
 */
public class MessageAdapter extends RefreshListAdapter<MessageAdapter.Item, RecyclerView.ViewHolder> {

    /**
     * Base type of every row. Only the four subclasses below map to a real row type; a bare Item
     * instance gets the fallback code.
     */
    public static class Item implements Serializable {
    }

    /**
     * Marker for a spacer row; it holds no data, and only its class decides the view type.
     */
    public static class GapItem extends Item implements Serializable {
    }

    /**
     * Marker for the header row; the badge it shows is read from MessageUtil at bind time, not
     * stored here.
     */
    public static class HeaderItem extends Item implements Serializable {
    }

    public static class HintItem extends Item implements Serializable {
    }

    /**
     * The only item type with data: its MessageSupport decides both the layout, through
     * getMessageType(), and the row content. Serializing a MessageItem also requires the runtime
     * MessageSupport object to be Serializable; otherwise writeObject throws
     * NotSerializableException.
     */
    public static class MessageItem extends Item implements Serializable {

        /**
         * Public and mutable. Replacing it does not change the row on screen until the adapter
         * binds that position again.
         */
        public MessageSupport message;

        public MessageItem(MessageSupport message) {
            this.message = message;
        }
    }

    /**
     * Callbacks for taps in message rows. Notification rows pass the whole MessageSupport on a
     * plain click but only its MessageInfo on a long click. Like and comment rows pass the
     * MessageInfo they were tagged with.
     */
    public interface OnMessageClickListener {
        void onHeaderClicked();

        void onNotificationClicked(MessageSupport message);

        /**
         * The returned value becomes the result of the row's long-click handler, so true consumes
         * the long press and false leaves it unhandled.
         */
        boolean onNotificationLongClicked(MessageInfo message);

        void onLikeClicked(MessageInfo messageInfo);

        void onCommentClicked(MessageInfo messageInfo);

        /**
         * Fired from the avatar in like and comment rows only; notification and earnings rows have
         * no avatar handler.
         */
        void onAvatarClicked(MessageInfo messageInfo);
    }

    /**
     * Used to inflate every row layout, to read string resources and for ImageLoader calls.
     * getContext also returns it to the base adapter.
     */
    private Context context;
    /**
     * Null until setOnMessageClickListener is called. Every handler checks it, so a tap before
     * then changes only local views.
     */
    private OnMessageClickListener clickListener;

    public MessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Supplies the stored context to RefreshListAdapter.
     */
    @Override
    protected Context getContext() {
        return context;
    }

    // view types: 10000 gap, 10001 header, 10002 hint, 10003 notification, 10004 like, 10005 comment, 10006 earnings
    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Each layout is inflated with attachToRoot false, so it takes LayoutParams from parent
        // without being added to it; RecyclerView attaches the row itself.
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 10000:
                holder = new GapHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_message_gap, parent, false));
                break;
            case 10001:
                holder = new HeaderHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_message_notification_header, parent, false));
                break;
            case 10002:
                holder = new HintHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_message_notification_hint, parent, false));
                break;
            case 10003:
                holder = new NotificationHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_message_notification_info, parent, false));
                break;
            case 10004:
                holder = new LikeHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_message_like, parent, false));
                break;
            case 10005:
                holder = new CommentHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_message_comment, parent, false));
                break;
            case 10006:
                holder = new EarningsHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_message_earnings, parent, false));
                break;
            // Unknown codes fall back to the notification layout, which matches the fallback in
            // getDataItemViewType.
            default:
                holder = new NotificationHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_message_notification_info, parent, false));
                break;
        }

        return holder;
    }

    /**
     * Codes outside 10000–10006 have no case below, so such a holder is left unbound;
     * getDataItemViewType never returns one.
     */
    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same code used to create the holder. Each case casts both the holder
        // and the item, so the item class must agree with the code it got in getDataItemViewType.
        switch (getItemViewType(position)) {
            case 10000:
                ((GapHolder) holder).bind((GapItem) getItem(position));
                break;
            case 10001:
                ((HeaderHolder) holder).bind((HeaderItem) getItem(position));
                break;
            case 10002:
                ((HintHolder) holder).bind((HintItem) getItem(position));
                break;
            // Codes 10003–10006 all carry a MessageItem; they differ only in which holder reads
            // it.
            case 10003:
                ((NotificationHolder) holder).bind((MessageItem) getItem(position));
                break;
            case 10004:
                ((LikeHolder) holder).bind((MessageItem) getItem(position));
                break;
            case 10005:
                ((CommentHolder) holder).bind((MessageItem) getItem(position));
                break;
            case 10006:
                ((EarningsHolder) holder).bind((MessageItem) getItem(position));
                break;
        }
    }

    /**
     * Runs when RecyclerView is about to reuse a holder: the superclass step goes first, then the
     * holder's own recycle(). Every recycle() in this adapter has an empty body, so this dispatch
     * has no visible effect; it gives each holder a place to release per-row state.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // holder.getItemViewType() returns the code the holder was created with, so for
        // 10000–10006 each cast matches the class that onCreateDataViewHolder built for that code.
        switch (holder.getItemViewType()) {
            case 10000:
                ((GapHolder) holder).recycle();
                break;
            case 10001:
                ((HeaderHolder) holder).recycle();
                break;
            case 10002:
                ((HintHolder) holder).recycle();
                break;
            case 10003:
                ((NotificationHolder) holder).recycle();
                break;
            case 10004:
                ((LikeHolder) holder).recycle();
                break;
            case 10005:
                ((CommentHolder) holder).recycle();
                break;
            case 10006:
                ((EarningsHolder) holder).recycle();
                break;
        }
    }

    /**
     * Tests the item's class in order. All four subclasses extend Item directly, so at most one
     * instanceof test can match.
     */
    @Override
    public int getDataItemViewType(int position) {
        Item item = getItem(position);
        if (item instanceof GapItem) {
            return 10000;
        } else if (item instanceof HeaderItem) {
            return 10001;
        } else if (item instanceof HintItem) {
            return 10002;
        } else if (item instanceof MessageItem) {
            // For message rows the code comes from getMessageType(): LIKE gives 10004, COMMENT
            // 10005, EARNINGS 10006, and NOTIFICATION or any other type 10003. A null message
            // field, or a null getMessageType() result at the switch, throws NullPointerException.
            switch (((MessageItem) item).message.getMessageType()) {
                case LIKE:
                    return 10004;
                case COMMENT:
                    return 10005;
                case NOTIFICATION:
                    return 10003;
                case EARNINGS:
                    return 10006;
                default:
                    return 10003;
            }
        }

        // Reached for a null item or a bare Item. Binding either one as 10003 then throws:
        // NullPointerException for null, and ClassCastException for the bare Item at the
        // MessageItem cast.
        return 10003;
    }

    /**
     * Can be called before or after rows are bound, because handlers read clickListener only when
     * a tap happens. Passing null turns the callbacks off.
     */
    public void setOnMessageClickListener(OnMessageClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Spacer row with no views to fill. Its bind and recycle do nothing, and its constructor does
     * not call ButterKnife.bind.
     */
    class GapHolder extends RecyclerView.ViewHolder {

        public GapHolder(View itemView) {
            super(itemView);
        }

        public void bind(GapItem item) {
        }

        public void recycle() {
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.apply_number)
        TextView mApplyNumber;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * HeaderItem is not read. The pending count comes from the shared MessageUtil instance, so
         * the badge changes only when this row is bound again. A count of 0 or below hides the
         * badge with GONE, freeing its space; a positive count such as 5 is shown as
         * StringUtil.formatBadgeCount(5).
         */
        public void bind(HeaderItem item) {
            int applySn = MessageUtil.getInstance().getMessageNumber().getApplysn();
            if (applySn > 0) {
                mApplyNumber.setVisibility(View.VISIBLE);
                mApplyNumber.setText(StringUtil.formatBadgeCount(applySn));
            } else {
                mApplyNumber.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(this::onHeaderClick);
        }

        private void onHeaderClick(View view) {
            if (clickListener != null) {
                clickListener.onHeaderClicked();
            }
        }

        public void recycle() {
        }
    }

    /**
     * Static hint row: it binds no fields, and bind leaves the inflated layout as it is.
     */
    class HintHolder extends RecyclerView.ViewHolder {

        public HintHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(HintItem item) {

        }

        public void recycle() {
        }
    }

    /**
     * Renders system notices. Title and body are picked from string resources by notification type
     * and operation type, a status dot marks operable messages, and the timestamp is taken in
     * seconds.
     */
    class NotificationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notice_title)
        TextView mNoticeTitle;
        @BindView(R.id.message_status)
        View mMessageStatus;
        @BindView(R.id.notice_content)
        TextView mNoticeContent;
        @BindView(R.id.notice_time)
        TextView mNoticeTime;

        public NotificationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(MessageItem item) {
            MessageSupport message = item.message;
            NotificationType notificationType = message.getNotificationType();
            MessageInfo messageInfo = message.getMessageInfo();

            // INVISIBLE rather than GONE keeps the dot's space in the layout whether or not it
            // shows.
            if (item.message.getMessageStatus() == MessageStatus.OPERABLE) {
                mMessageStatus.setVisibility(View.VISIBLE);
            } else {
                mMessageStatus.setVisibility(View.INVISIBLE);
            }

            // This switch and each inner switch on getOperationType() throw NullPointerException
            // when given null. A type or operation with no case here leaves title and content
            // untouched, so a reused holder keeps the text from the row it showed before.
            switch (notificationType) {
                case FEEDBACK_JOIN_GROUP:
                    switch (message.getOperationType()) {
                        case AGREED:
                            mNoticeTitle
                                    .setText(context.getString(R.string.message_group_join_success_title));
                            mNoticeContent.setText(String.format(context.getString(
                                    R.string.message_group_join_success_content), messageInfo.getGroupTitle()));
                            break;
                        case REFUSED:
                            mNoticeTitle.setText(context.getString(R.string.message_group_join_failed_title));
                            mNoticeContent.setText(String.format(
                                    context.getString(R.string.message_group_join_failed_content),
                                    messageInfo.getGroupTitle()));
                            break;
                    }
                    break;
                case FEEDBACK_ARTICLE_WHITELIST:
                    switch (message.getOperationType()) {
                        case AGREED:
                            mNoticeTitle.setText(
                                    context.getString(R.string.message_application_whitelist_success_title));
                            mNoticeContent.setText(String.format(
                                    context.getString(R.string.message_application_whitelist_success_content),
                                    messageInfo.getGroupTitle()));
                            break;
                        case REFUSED:
                            mNoticeTitle
                                    .setText(context.getString(R.string.message_application_whitelist_failed_title));
                            mNoticeContent.setText(String.format(
                                    context.getString(R.string.message_application_whitelist_failed_content),
                                    messageInfo.getGroupTitle()));
                            break;
                    }
                    break;
                case FEEDBACK_TRANSFER_ARTICLE:
                    switch (message.getOperationType()) {
                        case AGREED:
                            mNoticeTitle
                                    .setText(context.getString(R.string.message_article_share_success_title));
                            // The article-share strings take two arguments in this order: article
                            // title, then group title.
                            mNoticeContent.setText(String.format(
                                    context.getString(R.string.message_article_share_success_content),
                                    messageInfo.getArticleTitle(),
                                    messageInfo.getGroupTitle()));
                            break;
                        case REFUSED:
                            mNoticeTitle.setText(context.getString(R.string.message_article_share_failed_title));
                            mNoticeContent.setText(String.format(
                                    context.getString(R.string.message_article_share_failed_content),
                                    messageInfo.getArticleTitle(),
                                    messageInfo.getGroupTitle()));
                            break;
                    }
                    break;
                case GROUP_KICK_OUT:
                    mNoticeTitle.setText(context.getString(R.string.message_group_removed_title));
                    mNoticeContent.setText(String.format(
                            context.getString(R.string.message_group_removed_content),
                            messageInfo.getGroupTitle()));
                    break;
                case GROUP_DISSOLVE:
                    mNoticeTitle.setText(context.getString(R.string.message_group_dissolve_title));
                    mNoticeContent.setText(String.format(
                            context.getString(R.string.message_group_dissolve_content),
                            messageInfo.getGroupTitle()));
                    break;
                case ARTICLE_REMOVED:
                    mNoticeTitle.setText(context.getString(R.string.message_article_delete_title));
                    mNoticeContent.setText(String.format(
                            context.getString(R.string.message_article_delete_content),
                            messageInfo.getArticleTitle(),
                            messageInfo.getGroupTitle()));
                    break;
                // The braces only scope the inner switch; the break after them ends the
                // ARTICLE_REPORTED case of the outer switch. Both outcomes share one title, and
                // the content string takes the article title and then getObjectTitle().
                case ARTICLE_REPORTED: {
                    switch (message.getOperationType()) {
                        case AGREED:
                            mNoticeTitle.setText(context.getString(R.string.message_article_report_title));
                            mNoticeContent.setText(String.format(
                                    context.getString(R.string.message_article_report_success),
                                    messageInfo.getArticleTitle(),
                                    messageInfo.getObjectTitle()));
                            break;
                        case REFUSED:
                            mNoticeTitle.setText(context.getString(R.string.message_article_report_title));
                            mNoticeContent.setText(String.format(
                                    context.getString(R.string.message_article_report_failed),
                                    messageInfo.getArticleTitle(),
                                    messageInfo.getObjectTitle()));
                            break;
                    }
                }
                break;
                // For manager changes, REFUSED selects the removed-as-manager strings and EXECUTE
                // the added-as-manager strings; AGREED has no case.
                case GROUP_MANAGER:
                    switch (message.getOperationType()) {
                        case REFUSED:
                            mNoticeTitle.setText(
                                    context.getString(R.string.message_group_removed_manager_title));
                            mNoticeContent.setText(
                                    String.format(context.getString(R.string.message_group_removed_manager_content),
                                            messageInfo.getGroupTitle()));
                            break;
                        case EXECUTE:
                            mNoticeTitle.setText(context.getString(R.string.message_group_add_manager_title));
                            mNoticeContent.setText(
                                    String.format(context.getString(R.string.message_group_add_manager_content),
                                            messageInfo.getGroupTitle()));
                            break;
                    }
                    break;
            }

            // formatSecondsDateTime takes getCreatedAt() as it is, whereas the other holders
            // multiply it by 1000 and call formatMillisDateTime. Both paths therefore treat
            // createdAt as seconds.
            mNoticeTime.setText(DateUtil.formatSecondsDateTime(messageInfo.getCreatedAt()));

            // The tag carries the MessageSupport to the click handlers, which read it from the
            // clicked view rather than from a field, so a reused holder reports the message it was
            // last bound to.
            itemView.setTag(message);
            itemView.setOnClickListener(this::onItemClick);
            itemView.setOnLongClickListener(this::onItemLongClick);
        }

        /**
         * The dot is hidden before the listener check, so it disappears even when no listener is
         * set. The message status itself is not changed here, and the next bind shows the dot
         * again if getMessageStatus() is still OPERABLE.
         */
        private void onItemClick(View view) {
            mMessageStatus.setVisibility(View.INVISIBLE);
            if (clickListener != null) {
                MessageSupport message = (MessageSupport) view.getTag();
                clickListener.onNotificationClicked(message);
            }
        }

        private boolean onItemLongClick(View view) {
            if (clickListener != null) {
                // the item view is tagged with the MessageSupport set in bind()
                MessageSupport message = (MessageSupport) view.getTag();
                return clickListener.onNotificationLongClicked(message.getMessageInfo());
            }

            // Returning false leaves the long press unconsumed when no listener is set.
            return false;
        }

        public void recycle() {
        }
    }

    /**
     * Like rows show the liker's avatar and name, a status dot, the time, and either an article
     * image or the article title.
     */
    class LikeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_head)
        RoundedImageView mUserHeader;
        @BindView(R.id.user_name)
        TextView mUserName;
        @BindView(R.id.message_status)
        View mMessageStatus;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.article_image)
        ImageView mArticleImage;
        @BindView(R.id.article_title)
        TextView mArticleTitle;

        public LikeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(MessageItem item) {
            MessageInfo messageInfo = item.message.getMessageInfo();
            ImageLoader
                    .load(context, mUserHeader, messageInfo.getUserimg(), R.drawable.ico_avatar);
            mUserName.setText(messageInfo.getUsername());

            if (item.message.getMessageStatus() == MessageStatus.OPERABLE) {
                mMessageStatus.setVisibility(View.VISIBLE);
            } else {
                mMessageStatus.setVisibility(View.INVISIBLE);
            }

            // createdAt is in seconds, and multiplying by 1000L does the arithmetic in long. For
            // example, 1,600,000,000 s becomes 1,600,000,000,000 ms, which is past the int limit
            // of 2,147,483,647.
            mTime.setText(DateUtil.formatMillisDateTime(messageInfo.getCreatedAt() * 1000L));

            // The article image and title are mutually exclusive. A non-blank image URL shows the
            // image, with a placeholder while it loads, and hides the title with GONE; otherwise
            // only the title shows. Both visibilities are set on every bind because the holder may
            // have shown the other case before.
            if (StringUtil.isNotBlank(messageInfo.getArticleimg())) {
                mArticleImage.setVisibility(View.VISIBLE);
                mArticleTitle.setVisibility(View.GONE);
                ImageLoader.load(context, mArticleImage, messageInfo.getArticleimg(),
                        R.drawable.img_placeholder);
            } else {
                mArticleImage.setVisibility(View.GONE);
                mArticleTitle.setVisibility(View.VISIBLE);
                mArticleTitle.setText(messageInfo.getArticleTitle());
            }

            // itemView carries the MessageInfo in its plain tag for onItemClick, and the avatar
            // carries the same object under R.id.tag_avatar; using a keyed tag leaves the avatar's
            // plain tag free.
            itemView.setTag(messageInfo);
            itemView.setOnClickListener(this::onItemClick);
            mUserHeader.setTag(R.id.tag_avatar, messageInfo);
            mUserHeader.setOnClickListener(this::onAvatarClick);
        }

        private void onItemClick(View view) {
            // The dot is hidden locally, as in notification rows, and the tap then reports
            // onLikeClicked with the bound MessageInfo.
            mMessageStatus.setVisibility(View.INVISIBLE);
            if (clickListener != null) {
                MessageInfo messageInfo = (MessageInfo) view.getTag();
                clickListener.onLikeClicked(messageInfo);
            }
        }

        private void onAvatarClick(View view) {
            if (clickListener != null) {
                MessageInfo messageInfo = (MessageInfo) view.getTag(R.id.tag_avatar);
                clickListener.onAvatarClicked(messageInfo);
            }
        }

        public void recycle() {
        }
    }

    /**
     * Comment rows repeat the like-row logic and add the comment text in mContent; taps report
     * onCommentClicked instead of onLikeClicked.
     */
    class CommentHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.user_head)
        RoundedImageView mUserHeader;
        @BindView(R.id.user_name)
        TextView mUserName;
        @BindView(R.id.message_status)
        View mMessageStatus;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.article_image)
        ImageView mArticleImage;
        @BindView(R.id.article_title)
        TextView mArticleTitle;

        public CommentHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(MessageItem item) {
            MessageInfo messageInfo = item.message.getMessageInfo();
            ImageLoader
                    .load(context, mUserHeader, messageInfo.getUserimg(), R.drawable.ico_avatar);
            mUserName.setText(messageInfo.getUsername());

            if (item.message.getMessageStatus() == MessageStatus.OPERABLE) {
                mMessageStatus.setVisibility(View.VISIBLE);
            } else {
                mMessageStatus.setVisibility(View.INVISIBLE);
            }

            mContent.setText(messageInfo.getContent());
            // Same seconds-to-milliseconds conversion as in LikeHolder.
            mTime.setText(DateUtil.formatMillisDateTime(messageInfo.getCreatedAt() * 1000L));
            if (StringUtil.isNotBlank(messageInfo.getArticleimg())) {
                mArticleImage.setVisibility(View.VISIBLE);
                mArticleTitle.setVisibility(View.GONE);
                ImageLoader.load(context, mArticleImage, messageInfo.getArticleimg(),
                        R.drawable.img_placeholder);
            } else {
                mArticleImage.setVisibility(View.GONE);
                mArticleTitle.setVisibility(View.VISIBLE);
                mArticleTitle.setText(messageInfo.getArticleTitle());
            }

            itemView.setTag(messageInfo);
            itemView.setOnClickListener(this::onItemClick);
            mUserHeader.setTag(R.id.tag_avatar, messageInfo);
            mUserHeader.setOnClickListener(this::onAvatarClick);
        }

        private void onItemClick(View view) {
            mMessageStatus.setVisibility(View.INVISIBLE);
            if (clickListener != null) {
                MessageInfo messageInfo = (MessageInfo) view.getTag();
                clickListener.onCommentClicked(messageInfo);
            }
        }

        /**
         * The avatar's own click listener takes the tap, so it reports onAvatarClicked rather than
         * onCommentClicked and leaves the status dot as it is.
         */
        private void onAvatarClick(View view) {
            if (clickListener != null) {
                MessageInfo messageInfo = (MessageInfo) view.getTag(R.id.tag_avatar);
                clickListener.onAvatarClicked(messageInfo);
            }
        }

        public void recycle() {
        }
    }

    /**
     * Earnings rows have no status dot and no click handlers; bind only fills the text and the
     * time.
     */
    class EarningsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.notice_content)
        TextView mContent;
        @BindView(R.id.time)
        TextView mTime;

        public EarningsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(MessageItem item) {
            MessageInfo messageInfo = item.message.getMessageInfo();
            // getDpst() and getDbalance() are parsed as base-10 integers by new BigInteger, which
            // throws NumberFormatException for an empty or non-numeric string and
            // NullPointerException for null. Each value goes through EthUtil.weiToPlainString and
            // fills the format string in this order: dpst, then dbalance. getContext() returns the
            // same stored context.
            mContent.setText(
                    String.format(getContext().getString(R.string.message_earnings_content),
                            EthUtil.weiToPlainString(new BigInteger(messageInfo.getDpst())),
                            EthUtil.weiToPlainString(new BigInteger(messageInfo.getDbalance()))));
            // Same seconds-to-milliseconds conversion as in the like and comment rows.
            mTime.setText(DateUtil.formatMillisDateTime(messageInfo.getCreatedAt() * 1000L));
        }

        public void recycle() {
        }
    }
}
