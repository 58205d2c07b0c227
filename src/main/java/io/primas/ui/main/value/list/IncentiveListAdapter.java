/*
 * Adapts a list of incentive entries for a refreshable RecyclerView, where each entry is either a
 * header item or a value item. getDataItemViewType picks the row type from the item's class, and
 * onCreateDataViewHolder inflates the matching layout. onBindDataViewHolder then casts the holder
 * and the item to that type and fills the row. Value rows show a formatted time range and an
 * amount from the wrapped IncentiveValue, while header rows have nothing to fill.
 */
package io.primas.ui.main.value.list;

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
import io.primas.api.module.IncentiveValue;
import io.primas.util.DateUtil;
import io.primas.util.EthUtil;
import io.primas.widget.refresh.RefreshListAdapter;

import java.io.Serializable;
import java.math.BigInteger;

public class IncentiveListAdapter extends RefreshListAdapter<IncentiveListAdapter.Item, RecyclerView.ViewHolder> {

    /**
     * These row type ids are returned by getDataItemViewType and switched on in both create and
     * bind, so the two values must stay distinct.
     */
    public static final int TYPE_HEADER = 10001;
    public static final int TYPE_VALUE = 10002;

    private Context context;

    public IncentiveListAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderItemHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_incentive_header, parent, false));
            case TYPE_VALUE:
                return new ValueItemHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_incentive_value, parent, false));
            // Any other view type gets a value row, so a type id outside these two still yields a
            // usable holder.
            default:
                return new ValueItemHolder(
                        LayoutInflater.from(context).inflate(R.layout.item_incentive_value, parent, false));
        }
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts assume that the type reported for this position came from getDataItemViewType
        // for the same item.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                HeaderItemHolder mHeaderItemHolder = (HeaderItemHolder) holder;
                mHeaderItemHolder.bind((HeaderItem) getItem(position));
                break;
            case TYPE_VALUE:
                ValueItemHolder mValueItemHolder = (ValueItemHolder) holder;
                mValueItemHolder.bind((ValueItem) getItem(position));
                break;
        }
    }

    /**
     * A plain Item or a null entry is treated as a value row, which matches the default branch in
     * onCreateDataViewHolder.
     */
    @Override
    public int getDataItemViewType(int position) {
        Item item = getItem(position);
        if (item instanceof HeaderItem) {
            return TYPE_HEADER;
        } else if (item instanceof ValueItem) {
            return TYPE_VALUE;
        }
        return TYPE_VALUE;
    }

    class ValueItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time) TextView mTime;
        @BindView(R.id.value) TextView mValue;

        public ValueItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(ValueItem valueItem) {
            IncentiveValue value = valueItem.value;
            // The start and end times are formatted separately and fill the incentive_time format
            // string in that order.
            mTime.setText(String.format(context.getString(R.string.incentive_time),
                    DateUtil.formatSecondsDate(value.getStartTime()),
                    DateUtil.formatSecondsDate(value.getEndTime())));
            // The amount arrives as a decimal string and is parsed as a BigInteger before
            // conversion, so a non-numeric string throws NumberFormatException here.
            mValue.setText(String.format(context.getString(R.string.incentive_number),
                    EthUtil.weiToPlainString(new BigInteger(value.getAmount()))));
        }
    }

    class HeaderItemHolder extends RecyclerView.ViewHolder {

        public HeaderItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Headers carry no data, so binding leaves the inflated layout as it is.
         */
        public void bind(HeaderItem headerItem) {

        }
    }

    /**
     * This is the empty base type for every row, and rows are told apart only by subclass.
     */
    public static class Item implements Serializable {

    }

    public static class HeaderItem extends Item implements Serializable {

    }

    public static class ValueItem extends Item implements Serializable {

        public IncentiveValue value;

        public ValueItem(IncentiveValue value) {
            this.value = value;
        }
    }
}
