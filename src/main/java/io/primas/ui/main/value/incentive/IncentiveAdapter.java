/*
 * Shows incentive records in a RefreshListAdapter list, one row per record. onCreateDataViewHolder
 * inflates item_incentive_detail into an IncentiveViewHolder. onBindDataViewHolder fetches the
 * record at the position and has the holder fill in the title, type, amount and time. The context
 * given to the constructor is used for inflation, getContext, and the amount format string.
 */
package io.primas.ui.main.value.incentive;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.primas.R;
import io.primas.api.module.IncentiveDetail;
import io.primas.util.DateUtil;
import io.primas.util.EthUtil;
import io.primas.widget.refresh.RefreshListAdapter;

import java.math.BigInteger;

public class IncentiveAdapter extends RefreshListAdapter {

    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup viewGroup, int position) {
        return createIncentiveViewHolder(viewGroup, position);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindIncentiveViewHolder((IncentiveViewHolder) viewHolder, position);
    }

    public IncentiveAdapter(Context context) {
        this.context = context;
    }

    @Override
    protected Context getContext() {
        return context;
    }

    public IncentiveViewHolder createIncentiveViewHolder(ViewGroup viewGroup, int position) {
        // Passing false inflates with the parent's layout params without adding the view, because
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_incentive_detail, viewGroup, false);
        return new IncentiveViewHolder(v);
    }

    public void bindIncentiveViewHolder(IncentiveViewHolder viewHolder, int position) {
        // The cast assumes every data item is an IncentiveDetail. Any other type throws
        // ClassCastException here.
        IncentiveDetail incentive = (IncentiveDetail) getItem(position);
        viewHolder.bind(incentive);
    }

    /**
     * Not static, so bind can call the adapter's getContext for the format string.
     */
    class IncentiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.interactive_title)
        TextView title;
        @BindView(R.id.interactive_time)
        TextView time;
        @BindView(R.id.interactive_token)
        TextView token;
        @BindView(R.id.interactive_type)
        TextView type;

        public IncentiveViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        public void bind(IncentiveDetail detail) {
            // Switching on a null type throws. CYCLE, CYCLE2 and LEADER records take their title
            // from the incentive group, and every other type takes it from the article.
            switch (detail.getType()) {
                case CYCLE:
                case CYCLE2:
                case LEADER:
                    title.setText(detail.getIncentiveGroup().getTitle());
                    break;
                default:
                    title.setText(detail.getIncentiveArticle().getTitle());
                    break;
            }
            type.setText(detail.getType().getDesc());
            // The amount string is parsed as a base-10 integer of wei, and a non-numeric value
            // throws NumberFormatException. The converted plain string is then inserted into the
            // incentive_number format.
            token.setText(String.format(getContext().getString(R.string.incentive_number),
                    EthUtil.weiToPlainString(new BigInteger(detail.getAmount()))));
            time.setText(DateUtil.formatSecondsDateTime(detail.getCreatedAt()));
        }
    }
}
