/*
 * Shows a list of transfer applications, one row per TransferItem, inside a refreshable list. The
 * view holder factory inflates the same row layout for every view type. The bind step fills each
 * row from its application: a status label picked from a string array, a status color, the group,
 * the image, the title and the creation time. Clicks on a row's article area or its cancel button
 * read their data back from view tags and pass it to the listener the fragment registers.
 */
package io.primas.ui.main.mine.application.transfer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import io.primas.R;
import io.primas.api.module.ApplicationStatus;
import io.primas.api.module.MineTransferApplication;
import io.primas.plugin.ImageLoader.ImageLoader;
import io.primas.util.DateUtil;
import io.primas.util.StringUtil;
import io.primas.widget.refresh.RefreshListAdapter;

import java.io.Serializable;

/**
 * 转载申请列表的适配器
 *
 */
public class TransferApplicationAdapter extends RefreshListAdapter<TransferApplicationAdapter.Item, RecyclerView.ViewHolder> {

    /**
     * Used both to inflate rows and to load article images.
     */
    private Context context;
    /**
     * May stay null, in which case both click handlers do nothing.
     */
    private OnTransferItemClickListener listener;

    public TransferApplicationAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // Both branches inflate the same layout into the same holder type, so the view type never
        // changes which row is built.
        if (viewType != 10001) {
            return new TransferItemHolder(LayoutInflater.from(context).inflate(R.layout.item_application_transfer, parent, false));
        }

        return new TransferItemHolder(LayoutInflater.from(context).inflate(R.layout.item_application_transfer, parent, false));
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only type 10001 is bound, and getDataItemViewType returns that for every position, so every row
        // is bound as a TransferItem.
        if (getItemViewType(position) == 10001) {
            ((TransferItemHolder)holder).bind((TransferItem) getItem(position));
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // recycle has an empty body, so this step currently releases nothing.
        if (holder.getItemViewType() == 10001) {
            ((TransferItemHolder) holder).recycle();
        }
    }

    /**
     * Always returns 10001, whatever the item's class, so the cast in onBindDataViewHolder holds
     * only while every list entry is a TransferItem.
     */
    @Override
    public int getDataItemViewType(int position) {
        Item item = getItem(position);
        if (item instanceof TransferItem) {
            return 10001;
        }

        return 10001;
    }

    /**
     * Serializable base type for list entries, letting the generic list hold other entry kinds
     * besides TransferItem.
     */
    public static class Item implements Serializable {
    }

    /*
     * 一条转载申请
     */
    public static class TransferItem extends Item implements Serializable {
        public MineTransferApplication application;
        public TransferItem(MineTransferApplication application) {
            this.application = application;
        }
    }

    class TransferItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.application_process_state) TextView mProcessState;
        @BindView(R.id.btn_cancel_application) View mCancelApplicationBtn;
        @BindView(R.id.group_name) TextView mGroupName;
        @BindView(R.id.article_item) View mArticleItem;
        @BindView(R.id.article_image) ImageView mArticleImage;
        @BindView(R.id.article_title) TextView mArticleTitle;
        @BindView(R.id.application_time) TextView mApplicationTime;

        @BindColor(R.color.color_primary) int mColorPrimary;
        @BindColor(R.color.text_gray) int mColorTextGray;
        @BindArray(R.array.mine_transfer_application) String[] mTransferApplicationArray;
        @BindString(R.string.application_time) String mApplicationTimeString;

        public TransferItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(TransferItem item) {
            MineTransferApplication application = item.application;
            ApplicationStatus status = application.getApplicationStatus();
            // Status values are taken as starting at 1: a status with value 1 shows entry 0 of the
            // array, and value 3 shows entry 2.
            mProcessState.setText(mTransferApplicationArray[status.getValue() - 1]);
            // Only an OPERABLE application gets the primary color; every other status is shown in
            // gray.
            mProcessState.setTextColor(status == ApplicationStatus.OPERABLE ? mColorPrimary : mColorTextGray);
            mGroupName.setText(application.getGroupTitle());

            // A blank path skips loading and shows the placeholder instead.
            if (StringUtil.isNotBlank(application.getArticleFilePath())) {
                ImageLoader.load(context, mArticleImage, application.getArticleFilePath(), R.drawable.ico_report_placeholder);
            } else {
                mArticleImage.setImageResource(R.drawable.ico_report_placeholder);
            }

            mArticleTitle.setText(application.getArticleTitle());
            // The application-time string is used as a format pattern, and the formatted creation
            // time fills its placeholder.
            mApplicationTime.setText(String.format(mApplicationTimeString, DateUtil.formatSecondsDateTime(application.getCreatedAt())));
            // Cancelling is offered only while the application is OPERABLE; otherwise the button
            // is removed from the layout.
            mCancelApplicationBtn.setVisibility(status == ApplicationStatus.OPERABLE ? View.VISIBLE : View.GONE);
            // Tags carry each row's data to the click handlers, and the listeners are set again on
            // every bind, so a recycled holder always reports the item it was last bound to.
            mCancelApplicationBtn.setTag(item);
            mCancelApplicationBtn.setOnClickListener(view -> onCancelButtonClick(view));
            mArticleItem.setTag(application);
            mArticleItem.setOnClickListener(view -> onArticleClick(view));
        }

        public void recycle() {

        }

        private void onCancelButtonClick(View view) {
            // The cast relies on bind having stored a TransferItem in this view's tag.
            TransferItem item = (TransferItem) view.getTag();
            if (listener != null) {
                listener.onCancelClick(item);
            }
        }

        private void onArticleClick(View view) {
            // The cast relies on bind having stored the MineTransferApplication in the article
            // view's tag.
            MineTransferApplication application = (MineTransferApplication) view.getTag();
            if (listener != null) {
                listener.onApplicationClick(application);
            }
        }
    }

    /**
     * The fragment registers itself here when it creates the adapter.
     */
    public void setOnTransferItemClickListener(OnTransferItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnTransferItemClickListener {
        void onApplicationClick(MineTransferApplication application);

        void onCancelClick(TransferItem transferItem);
    }
}
