/*
 * Shows a list of banners in a RecyclerView, one item per banner. Each item is inflated from the
 * banner item layout. Binding loads the banner's image, shows its resource text as the title and
 * attaches a click handler that hands the banner to the adapter's listener, if one is set. The
 * list is kept by reference, not copied, so outside changes to it show up on the next bind.
 */
package io.primas.ui.main.group.base;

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

import io.primas.R;
import io.primas.api.module.Banner;
import io.primas.plugin.ImageLoader.ImageLoader;

import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter {

    private Context                context;
    private List<Banner>           banners;
    private OnBannerItemClickListener listener;

    public BannerAdapter(Context context, List<Banner> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBannerViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates BannerViewHolder instances.
        bindItem((BannerViewHolder) holder, position);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        recycleItem((BannerViewHolder) holder);
    }

    @NonNull
    public BannerViewHolder createBannerViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new BannerViewHolder(inflater.inflate(R.layout.item_banner, parent, false));
    }

    public void bindItem(@NonNull BannerViewHolder holder, int position) {
        // The position comes from RecyclerView and stays below getItemCount, so it is always a
        // valid index into the same list.
        Banner banner = banners.get(position);
        holder.bind(banner);
    }

    public void recycleItem(@NonNull BannerViewHolder holder) {
        super.onViewRecycled(holder);
        holder.clear();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter shows nothing instead of throwing.
        return banners != null ? banners.size() : 0;
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.banner_image) ImageView mBannerImage;
        @BindView(R.id.banner_title) TextView mBannerTitle;

        BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final Banner banner) {
            loadImage(banner);
            mBannerTitle.setText(banner.getResource());
            // The lambda reads the listener field at click time, not at bind time, so a listener
            // set or replaced after binding still receives clicks on items that are already bound.
            itemView.setOnClickListener(v -> onItemClick(banner, v));
        }

        public void clear() {
        }

        private void loadImage(Banner banner) {
            // Uses the adapter's context, not the item view's, and gives the loader the
            // bg_group_detail drawable alongside the banner's image value.
            ImageLoader.load(context, mBannerImage, banner.getImage(), R.drawable.bg_group_detail);
        }

        private void onItemClick(final Banner banner, final View v) {
            // With no listener set, a click on the item is ignored.
            if (listener != null) {
                listener.onBannerItemClick(banner);
            }
        }
    }

    public void setItemClickListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnBannerItemClickListener {
        void onBannerItemClick(Banner banner);
    }
}
