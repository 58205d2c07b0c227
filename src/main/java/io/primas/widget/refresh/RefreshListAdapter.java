/*
 * Adapts a RefreshListData list to a RecyclerView, adding an optional header row at position 0 and
 * one trailing slot that holds either a footer or a load-more row. The data list holds this
 * adapter and calls back on single inserts and removals, which are shifted past the header; other
 * changes arrive as notifyDataSetChanged. Subclasses supply data rows through
 * onCreateDataViewHolder and onBindDataViewHolder, while the special rows are built here from
 * negative view types. The load-more row's text and spinner follow loadMoreState, and each state
 * or visibility change rebinds the whole list.
 */
package io.primas.widget.refresh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.primas.R;

import java.util.ArrayList;

public abstract class RefreshListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative ids keep the special rows apart from data view types, whose default from
     * getDataItemViewType is 0.
     */
    private static final int ITEM_VIEW_TYPE_LOAD_MORE = -2;
    private static final int ITEM_VIEW_TYPE_HEADER = -1;
    private static final int ITEM_VIEW_TYPE_FOOTER = -3;

    public enum LoadMoreState {
        IDLE, LOADING, FAILED, NO_NETWORK
    }

    private RefreshListData<T> data;
    private boolean loadMoreEnabled;
    private int loadMoreLayoutId;
    private View.OnClickListener loadMoreClickListener;
    /**
     * Read only when the load-more row binds; setLoadMoreState rebinds the list so a change shows
     * up.
     */
    private LoadMoreState loadMoreState = LoadMoreState.IDLE;
    private HeaderBinder headerBinder;
    private FooterBinder footerBinder;
    private boolean footerVisible;
    /**
     * Optional extra items that resolveItem interleaves with data; null means the list holds only
     * data.
     */
    private ArrayList<T> insertedItems;
    private int insertInterval;

    /**
     * Detaches the previous data first so it stops notifying this adapter. Passing the instance
     * already set does nothing and sends no notification.
     */
    public void setData(RefreshListData<T> data) {
        if (this.data == data) {
            return;
        }
        if (this.data != null) {
            this.data.setAdapter(null);
        }
        this.data = data;
        if (this.data != null) {
            this.data.setAdapter(this);
        }
        notifyDataSetChanged();
    }

    protected RefreshListData<T> getData() {
        return data;
    }

    /**
     * A header alone counts as content, so a list with zero data items but a header reports true.
     * This assumes data has been set.
     */
    public boolean hasItems() {
        return data.size() > 0 || hasHeader();
    }

    public void setHeaderBinder(HeaderBinder headerBinder) {
        this.headerBinder = headerBinder;
        notifyDataSetChanged();
    }

    /**
     * Signals only the row at index as changed, unlike setHeaderBinder, so the item count is not
     * re-announced.
     */
    public void setHeaderBinderAt(HeaderBinder headerBinder, int index) {
        this.headerBinder = headerBinder;
        notifyItemChanged(index);
    }

    public boolean hasHeader() {
        return headerBinder != null;
    }

    /**
     * A hidden footer occupies no slot, so a rebind is needed only while it is visible.
     */
    public void setFooterBinder(FooterBinder footerBinder) {
        this.footerBinder = footerBinder;
        if (footerVisible) {
            notifyDataSetChanged();
        }
    }

    public boolean hasFooter() {
        return footerBinder != null;
    }

    /**
     * Without a footer binder the flag is only recorded, with no rebind, because getItemCount
     * ignores it then; setFooterBinder rebinds later if it is true.
     */
    public void setFooterVisible(boolean visible) {
        if (hasFooter()) {
            if (footerVisible != visible) {
                footerVisible = visible;
                notifyDataSetChanged();
            }
        } else {
            footerVisible = visible;
        }
    }

    public boolean isFooterVisible() {
        return footerVisible;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreLayout(int layoutId, View.OnClickListener clickListener) {
        loadMoreLayoutId = layoutId;
        loadMoreClickListener = clickListener;
    }

    // Either the load-more row or the footer is shown at the end of the list.
    public void setLoadingFooter(boolean loading) {
        // Each of the two calls may rebind the list on its own when its value changes.
        setLoadMoreEnabled(!loading);
        setFooterVisible(loading);
    }

    public int getDataSize() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemCount() {
        // At most one trailing slot is counted, even when load-more is enabled and a footer is
        // visible. Example: 10 data items, 2 inserted items, a header and load-more give 14.
        return data.size() + getInsertedCount() + ((loadMoreEnabled || (footerVisible && hasFooter())) ? 1 : 0)
                + (hasHeader() ? 1 : 0);
    }

    private int getInsertedCount() {
        // Caps inserted items by how many full intervals the data covers. Example: 10 data items,
        // interval 4 and 5 inserted items give min(2, 5) = 2.
        return insertedItems != null ? Math.min(data.size() / insertInterval, insertedItems.size()) : 0;
    }

    public T getItem(int position) {
        // The header slot and positions past the data and inserted items yield null instead of
        // throwing.
        return hasHeader() ? (
                position > 0 && position <= data.size() + getInsertedCount() ?
                        resolveItem(position - 1)
                        : null
        ) : (
                position >= 0 && position < data.size() + getInsertedCount() ? resolveItem(position)
                        : null
        );
    }

    // Inserted items are interleaved after every insertInterval data items.
    private T resolveItem(int index) {
        if (insertedItems != null) {
            // pos is 1-based, and every (insertInterval + 1)th pos is an inserted item. Example
            // with interval 3: index 3 gives pos 4 and count 1, so inserted item 0; index 4 gives
            // pos 5 and count 1, so data item 3.
            int pos = index + 1;
            int count = pos / (insertInterval + 1);
            if (pos % (insertInterval + 1) == 0 && insertedItems.size() >= count) {
                return insertedItems.get(count - 1);
            }
            // Subtracts the inserted items already passed before this index to get the data index.
            return data.get(index - Math.min(count, insertedItems.size()));
        }
        return data.get(index);
    }

    @Override
    public int getItemViewType(int position) {
        // Order matters: the header wins at 0, and the footer is checked before load-more, so it
        // takes the last slot when both are on.
        if (hasHeader() && position == 0 ) {
            return ITEM_VIEW_TYPE_HEADER;
        }
        if (footerVisible && hasFooter() && position == getItemCount() - 1) {
            return ITEM_VIEW_TYPE_FOOTER;
        }
        if (loadMoreEnabled && position == (getItemCount() - 1)) {
            return ITEM_VIEW_TYPE_LOAD_MORE;
        }
        return getDataItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout comes from setLoadMoreLayout, which must be called before load-more rows
        // appear. The click listener covers the whole row.
        if (viewType == ITEM_VIEW_TYPE_LOAD_MORE) {
            View loadMoreView = LayoutInflater.from(parent.getContext())
                    .inflate(loadMoreLayoutId, parent, false);
            loadMoreView.setOnClickListener(loadMoreClickListener);
            return new LoadMoreViewHolder(loadMoreView);
        }
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            return headerBinder != null ? headerBinder.createViewHolder(parent) : null;
        }
        if (viewType == ITEM_VIEW_TYPE_FOOTER) {
            return footerBinder != null ? footerBinder.createViewHolder(parent) : null;
        }
        return onCreateDataViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position, not read from the holder, so it must match the
        // type used when the holder was created.
        switch(getItemViewType(position)) {
            case ITEM_VIEW_TYPE_LOAD_MORE: {
                LoadMoreViewHolder h = (LoadMoreViewHolder) holder;
                switch (loadMoreState) {
                    case IDLE: {
                        h.progress.setVisibility(View.GONE);
                        h.loadState.setText(getContext().getString(R.string.drag_up_to_refresh));
                        break;
                    }
                    case LOADING: {
                        h.progress.setVisibility(View.VISIBLE);
                        h.loadState.setText(getContext().getString(R.string.refreshing));
                        break;
                    }
                    case FAILED: {
                        h.progress.setVisibility(View.GONE);
                        h.loadState.setText(getContext().getString(R.string.refresh_failure));
                        break;
                    }
                    case NO_NETWORK: {
                        h.progress.setVisibility(View.GONE);
                        h.loadState.setText(getContext().getString(R.string.no_network));
                        break;
                    }
                }
                break;
            }
            case ITEM_VIEW_TYPE_HEADER: {
                if (headerBinder != null) {
                    headerBinder.bindViewHolder(holder);
                }
                break;
            }
            case ITEM_VIEW_TYPE_FOOTER: {
                if (footerBinder != null) {
                    footerBinder.bindViewHolder(holder);
                }
                break;
            }
            default:
                // position is the adapter position and still counts a header row, so subclasses
                // resolve it through getItem rather than indexing data directly.
                onBindDataViewHolder((VH) holder, position);
        }
    }

    public int getDataItemViewType(int position) {
        return 0;
    }

    public abstract VH onCreateDataViewHolder(ViewGroup parent, int type);

    public abstract void onBindDataViewHolder(VH dataHolder, int position);

    protected abstract Context getContext();

    private int toAdapterPosition(int pos) {
        // Converts a data index to an adapter position by skipping the header; inserted items are
        // not counted.
        return pos + (hasHeader() ? 1 : 0);
    }

    /**
     * Called by RefreshListData after a single add or remove.
     */
    void onDataInserted(int pos) {
        this.notifyItemInserted(toAdapterPosition(pos));
    }

    void onDataRemoved(int pos) {
        this.notifyItemRemoved(toAdapterPosition(pos));
    }

    /**
     * A repeated state is ignored; a new one rebinds the whole list so the load-more row redraws.
     */
    public void setLoadMoreState(LoadMoreState loadMoreState) {
        if (this.loadMoreState != loadMoreState) {
            this.loadMoreState = loadMoreState;
            notifyDataSetChanged();
        }
    }

    public interface HeaderBinder {
        RecyclerView.ViewHolder createViewHolder(ViewGroup parent);
        void bindViewHolder(RecyclerView.ViewHolder holder);
    }

    public interface FooterBinder {
        RecyclerView.ViewHolder createViewHolder(ViewGroup parent);
        void bindViewHolder(RecyclerView.ViewHolder holder);
    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.progress)
        View progress;
        @BindView(R.id.tip)
        TextView loadState;

        LoadMoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
