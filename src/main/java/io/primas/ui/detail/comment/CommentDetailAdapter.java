/*
 * Adapts a flat list of comment items to RecyclerView rows in two forms: a ParentItem drawn with
 * the parent layout, and CommentItems drawn as replies. getDataItemViewType maps the item class to
 * 1 or 2. onCreateDataViewHolder picks the holder by that number, and onBindDataViewHolder casts
 * on the same test, so the three must agree. Each holder shows the author, time, HTML content and
 * avatar. Tapping a row reports its comment to the CommentListener, and tapping the avatar routes
 * to the author's user page by address.
 */
package io.primas.ui.detail.comment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import io.primas.R;
import io.primas.api.module.Comment;
import io.primas.plugin.ARoute.ARouterUtil;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.util.DateUtil;
import io.primas.util.StringUtil;
import io.primas.widget.refresh.RefreshListAdapter;

import java.io.Serializable;

public class CommentDetailAdapter extends RefreshListAdapter<CommentDetailAdapter.Item, RecyclerView.ViewHolder> {

    /**
     * Receives the comment of a tapped row. CommentDetailFragment implements it to start a reply
     * to that comment.
     */
    public interface CommentListener {
        void onReply(Comment comment);
    }

    private Context context;
    /**
     * May be null, in which case row taps do nothing and only avatar taps act.
     */
    private CommentListener listener;

    public CommentDetailAdapter(Context context, CommentListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 1 gets the reply layout, so it must match the values from
        // getDataItemViewType.
        if (viewType == 1) {
            return new ParentHolder(LayoutInflater.from(context).inflate(R.layout.item_comment_parent, parent, false));
        }
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on getDataItemViewType returning 1 only for ParentItem.
        if (getDataItemViewType(position) == 1) {
            ((ParentHolder) holder).bind((ParentItem) getItem(position));
        } else {
            ((CommentHolder) holder).bind((CommentItem) getItem(position));
        }
    }

    /**
     * Example: the list [ParentItem, CommentItem, CommentItem] yields types 1, 2, 2. Any other
     * Item subclass would also get 2 and then be cast to CommentItem when bound.
     */
    @Override
    public int getDataItemViewType(int position) {
        Item item = getItem(position);
        if (item instanceof ParentItem) {
            return 1;
        }
        return 2;
    }

    public static class ParentItem extends Item {

    }

    public static class CommentItem extends Item {

    }

    /**
     * Holds the Comment a row displays, and the fragment sets it right after creating the item.
     * Only the subclass decides which row layout is used.
     */
    abstract static class Item implements Serializable {
        Comment comment;
    }

    class ParentHolder extends RecyclerView.ViewHolder {

        private RoundedImageView imageHead;
        private TextView textName;
        private TextView textContent;
        private TextView textTime;

        public ParentHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.text_comment_name);
            textContent = itemView.findViewById(R.id.text_comment_content);
            textTime = itemView.findViewById(R.id.text_comment_time);
            imageHead = itemView.findViewById(R.id.image_comment_head);
        }

        public void bind(ParentItem item) {
            textName.setText(item.comment.getAuthor().getName());
            // getCreatedAt is formatted as a seconds-based time and inserted into the
            // comment_post_time format string.
            textTime.setText(String.format(context.getString(R.string.comment_post_time), DateUtil.formatSecondsDateTime(item.comment.getCreatedAt())));
            // Content is parsed as HTML, so tags in it become styled text rather than literal
            // characters.
            textContent.setText(Html.fromHtml(item.comment.getContent()));
            ImageLoader.load(context, imageHead, item.comment.getAuthor().getFilePath(), R.drawable.ico_avatar);
            // Listeners are reset on every bind because holders are recycled and each lambda
            // captures the item being bound.
            itemView.setOnClickListener(v -> onItemClick(item, v));
            imageHead.setOnClickListener(v -> openUserDetail(item, v));
        }

        private void onItemClick(ParentItem item, View view) {
            if(listener != null){
                listener.onReply(item.comment);
            }
        }

        private void openUserDetail(ParentItem item, View view) {
            // The author's address is the only extra passed to the user detail route.
            ARouterUtil.go("/app/user/detail",
                    "address", item.comment.getAuthor().getAddress()
            );
        }

    }

    class CommentHolder extends RecyclerView.ViewHolder {

        private RoundedImageView imageHead;
        private TextView textName;
        private TextView textContent;
        private TextView textTime;

        public CommentHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.text_comment_name);
            textContent = itemView.findViewById(R.id.text_comment_content);
            textTime = itemView.findViewById(R.id.text_comment_time);
            imageHead = itemView.findViewById(R.id.image_comment_head);
        }

        public void bind(CommentItem item) {
            // A comment with no addressee shows only its author. Otherwise the line is built from
            // two buildTwoColorHtml pieces: the author with the comment_reply text, then the
            // addressee with a colon.
            if (item.comment.getToauthor() == null) {
                textName.setText(item.comment.getAuthor().getName());
            } else {
                String them = StringUtil.buildTwoColorHtml(
                        item.comment.getAuthor().getName(),
                        context.getString(R.string.comment_reply),
                        "#536790",
                        "#333333");

                String toThem = StringUtil.buildTwoColorHtml(
                        item.comment.getToauthor().getName(),
                        ":",
                        "#536790",
                        "#333333");

                // The two HTML fragments are joined before parsing so they render as one styled
                // text.
                textName.setText(Html.fromHtml(them + toThem));
            }
            textTime.setText(String.format(context.getString(R.string.comment_post_time), DateUtil.formatSecondsDateTime(item.comment.getCreatedAt())));
            textContent.setText(Html.fromHtml(item.comment.getContent()));
            ImageLoader.load(context, imageHead, item.comment.getAuthor().getFilePath(), R.drawable.ico_avatar);
            itemView.setOnClickListener(v -> onItemClick(item, v));
            imageHead.setOnClickListener(v -> openUserDetail(item, v));
        }

        private void onItemClick(CommentItem item, View view) {
            if(listener != null){
                listener.onReply(item.comment);
            }
        }

        private void openUserDetail(CommentItem item, View view) {
            ARouterUtil.go("/app/user/detail",
                    "address", item.comment.getAuthor().getAddress()
            );
        }

    }

}
