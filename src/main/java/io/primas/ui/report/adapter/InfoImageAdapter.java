/*
 * Shows a list of image URLs, one view_report_image_info row per URL, loaded through ImageLoader
 * with a placeholder. Each image view is tagged with its URL. When tapped, it reads the URL back
 * from that tag and passes it to the optional OnImageClickListener. The URL list is taken at
 * construction and cannot be replaced afterwards.
 */
package io.primas.ui.report.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.primas.R;
import io.primas.plugin.ImageLoader.ImageLoader;

import java.util.List;

public class InfoImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private List<String> imageUrls;

    protected OnImageClickListener itemClickListener;

    public InfoImageAdapter(Context context, List<String> list) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.imageUrls = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.view_report_image_info, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InfoImageAdapter.ViewHolder vh = (ViewHolder) holder;

        String url = imageUrls.get(position);
        ImageLoader.load(context, vh.mImageInfo, url, R.drawable.img_placeholder);

        // The URL is stored on the view so the click handler reads the URL currently bound there,
        // not one captured when a recycled row was first bound.
        vh.mImageInfo.setTag(R.id.tag_image, url);
        vh.mImageInfo.setOnClickListener((v) -> {
            onImageViewClick(v);
        });
    }

    /**
     * A tap with no listener set is ignored.
     */
    private void onImageViewClick(View view) {
        String url = (String) view.getTag(R.id.tag_image);
        if (itemClickListener != null) {
            itemClickListener.onImageClick(url);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. onBindViewHolder is then never called.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnImageClickListener {
        void onImageClick(String art);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_info)
        ImageView mImageInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
