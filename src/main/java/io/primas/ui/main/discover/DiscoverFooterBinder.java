/*
 * Supplies the list footer for RefreshListAdapter by inflating item_footer_replace and, on each
 * bind, making a tap call the FooterListener given to the constructor. DiscoverContentFragment
 * passes itself, so a footer tap loads more articles.
 */
package io.primas.ui.main.discover;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import io.primas.R;
import io.primas.widget.refresh.RefreshListAdapter;

public class DiscoverFooterBinder implements RefreshListAdapter.FooterBinder {

    /**
     * May be null, in which case taps are ignored.
     */
    private FooterListener listener;

    public DiscoverFooterBinder(FooterListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_footer_replace, parent, false);
        return new FooterViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        FooterViewHolder viewHolder = (FooterViewHolder) holder;
        // The click handler is set again on every bind, replacing any earlier one on a recycled
        // view.
        viewHolder.setupClickListener();
    }

    /**
     * Inner, not static, so handleClick can read the enclosing binder's listener.
     */
    protected class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setupClickListener() {
            itemView.setOnClickListener(this::handleClick);
        }

        private void handleClick(View view) {
            if (listener != null) {
                listener.onFooterClick();
            }
        }
    }

    public interface FooterListener {

        void onFooterClick();

    }

}
