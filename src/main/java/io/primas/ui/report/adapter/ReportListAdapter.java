/*
 * Feeds a RecyclerView list of reports: an optional header row with a total count and one row per
 * reported article. getDataItemViewType maps each Item subclass to a view type,
 * onCreateDataViewHolder builds the matching holder, and onBindDataViewHolder casts both holder
 * and item back by that type. Report rows store their article in the row view's tag and hand it to
 * the listener set by setOnReportItemClickListener when clicked.
 */
package io.primas.ui.report.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.primas.R;
import io.primas.api.module.ArticleTreads;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.util.DateUtil;
import io.primas.util.StringUtil;
import io.primas.widget.refresh.RefreshListAdapter;

import java.io.Serializable;
import java.util.List;

public class ReportListAdapter extends RefreshListAdapter<ReportListAdapter.Item, RecyclerView.ViewHolder> {
    private static final int ITEM_REPORT_HEADER = 10000;
    private static final int ITEM_REPORT_INFO = 10001;

    private Context context;
    private OnReportItemClickListener onItemClickListener;

    public ReportListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Any unknown type falls back to the report-row layout, which matches getDataItemViewType,
        // since that method also treats every non-header item as a report row.
        switch (viewType) {
            case ITEM_REPORT_HEADER:
                return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report_header, parent, false));
            case ITEM_REPORT_INFO:
                return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report_info, parent, false));
            default:
                return new MemberViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report_info, parent, false));
        }
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // These casts rely on getDataItemViewType returning the header type only for HeaderItem
        // and the info type otherwise, so every non-header item in the list must be a ReportItem.
        switch (getItemViewType(position)) {
            case ITEM_REPORT_HEADER:
                ((HeaderViewHolder) holder).bind(((HeaderItem) getItem(position)));
                break;
            case ITEM_REPORT_INFO:
                ((MemberViewHolder) holder).bind(((ReportItem) getItem(position)));
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Recycled holders are dispatched by the type they were created with; both recycle methods
        // are empty.
        switch (holder.getItemViewType()) {
            case ITEM_REPORT_HEADER:
                ((HeaderViewHolder) holder).recycle();
                break;
            case ITEM_REPORT_INFO:
                ((MemberViewHolder) holder).recycle();
                break;
            default:
                break;
        }
    }

    @Override
    public int getDataItemViewType(int position) {
        Item item = getItem(position);
        if (item instanceof HeaderItem) {
            return ITEM_REPORT_HEADER;
        } else if (item instanceof ReportItem) {
            return ITEM_REPORT_INFO;
        }
        return ITEM_REPORT_INFO;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.total)
        TextView mTotal;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(HeaderItem item) {
            // The total is formatted into the report_total_number string resource, so a total of
            // 12 replaces that template's format specifier with 12.
            mTotal.setText(String.format(context.getString(R.string.report_total_number), item.total));
        }

        public void recycle() {

        }
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.info_reason)
        TextView mInfoReason;
        @BindView(R.id.info_create_time)
        TextView mInfoCreateTime;
        @BindView(R.id.info_operation)
        TextView mInfoOperation;
        @BindView(R.id.info_describe)
        TextView mInfoDescribe;
        @BindView(R.id.info_image)
        ImageView mInfoImage;

        public MemberViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Rebuilds every view from the item on each bind, so a recycled row never keeps the text,
         * image visibility, tag or listener of a previous article.
         */
        public void bind(ReportItem item) {
            String reason = item.article.getReasonContent();
            String reasonString = String.format(context.getString(R.string.report_list_title),
                    reason);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(reasonString);
            // The coloured span covers the last reason.length() characters of the formatted title,
            // which is the reason only when the template ends with it; for example, a 12-character
            // title with a 4-character reason colours characters 8 to 12.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().
                            getColor(R.color.color_primary)),
                    reasonString.length() - reason.length(), reasonString.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            mInfoReason.setText(spannableString);
            mInfoCreateTime.setText(DateUtil.formatSecondsDateTime(item.article.getCreatedAt()));
            mInfoOperation.setText(String.format(context.getString(R.string.report_list_operation),
                    item.article.getApprove(), item.article.getOppose()));
            // A blank description is set to an empty string instead of being left alone, because
            // the row may still show an earlier item's text.
            if (StringUtil.isNotBlank(item.article.getDescribe())) {
                mInfoDescribe.setText(item.article.getDescribe());
            } else {
                mInfoDescribe.setText("");
            }
            List<String> images = item.article.getImgs();
            // Only the first image is shown; a null or empty list hides the image view with GONE,
            // so it takes no space.
            if (images != null && images.size() != 0) {
                mInfoImage.setVisibility(View.VISIBLE);
                ImageLoader.load(context, mInfoImage, images.get(0), R.drawable.img_placeholder);
            } else {
                mInfoImage.setVisibility(View.GONE);
            }

            // The tag carries the article to onClick, so a click reports whatever article the row
            // was last bound to.
            itemView.setTag(item.article);
            itemView.setOnClickListener(v -> onClick(v));
        }

        private void onClick(View v) {
            ArticleTreads treads = (ArticleTreads) v.getTag();
            // Clicks that happen before a listener is set are ignored.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(treads);
            }
        }

        public void recycle() {

        }
    }

    /**
     * Empty Serializable base type for list rows; the subclass decides the view type.
     */
    public static class Item implements Serializable {

    }

    public static class HeaderItem extends Item implements Serializable {
        public int total;

        public HeaderItem(int total) {
            this.total = total;
        }
    }

    public static class ReportItem extends Item implements Serializable {
        public ArticleTreads article;

        public ReportItem(ArticleTreads article) {
            this.article = article;
        }

    }

    public interface OnReportItemClickListener {
        void onItemClick(ArticleTreads treads);
    }

    /**
     * Can be set or replaced at any time, because onClick reads the field when the click happens;
     * null turns clicks into no-ops.
     */
    public void setOnReportItemClickListener(OnReportItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
