/*
 * Adapter for a picker grid: one cell per chosen LocalMedia, plus a trailing "add" cell while the
 * list holds fewer than maxCount items. Every cell uses the same view_grid_image layout, and
 * onBindViewHolder toggles which views show. The add cell calls the onAddPictureClickListener. A
 * media cell loads its image with Glide and offers a delete icon, which removes the entry from
 * mediaList in place. A row click goes to the optional OnItemClickListener.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;

import io.primas.R;

import java.util.ArrayList;
import java.util.List;

public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private onAddPictureClickListener addPictureListener;
    private List<LocalMedia> mediaList = new ArrayList<LocalMedia>();
    /**
     * Once mediaList reaches this size, the add cell is no longer shown.
     */
    private int maxCount = 6;

    protected OnItemClickListener itemClickListener;

    public GridImageAdapter(Context context, onAddPictureClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addPictureListener = listener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * The list is kept by reference, so deletions made in onDeleteClick change the caller's list
     * too. No notify call is made here.
     */
    public void setMediaList(List<LocalMedia> list) {
        this.mediaList = list;
    }

    /**
     * One extra slot for the add cell while below the limit. With maxCount 6, 3 items give 4 cells
     * and 6 items give 6 cells.
     */
    @Override
    public int getItemCount() {
        return mediaList.size() < maxCount ? mediaList.size() + 1 : mediaList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isAddItem(position) ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.view_grid_image, parent, false);
        return new ViewHolder(itemView);
    }

    /**
     * The add cell always sits right after the last media item. When the list is full,
     * getItemCount equals size, so no position matches.
     */
    private boolean isAddItem(int position) {
        return position == mediaList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ViewHolder vh = (ViewHolder) holder;
            // Recycled holders can switch between cell kinds, so each branch sets all three
            // visibilities.
            vh.mAddImage.setVisibility(View.VISIBLE);
            vh.mImageView.setVisibility(View.INVISIBLE);
            vh.mDeleteIco.setVisibility(View.INVISIBLE);
            vh.mAddImage.setOnClickListener(view -> {
                onAddClick(view);
            });
        } else {
            ViewHolder vh = (ViewHolder) holder;
            vh.mAddImage.setVisibility(View.INVISIBLE);
            vh.mImageView.setVisibility(View.VISIBLE);
            vh.mDeleteIco.setVisibility(View.VISIBLE);
            vh.mDeleteIco.setOnClickListener(view -> {
                onDeleteClick(vh, view);
            });

            // Safe, because a non-add position is always less than mediaList.size().
            LocalMedia media = mediaList.get(position);
            String path;
            // Picks the image file to show. Cut but not compressed uses the cut path. Any
            // compressed media, whether cut or not, uses the compress path. Otherwise the original
            // path is used.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }

            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.img_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(vh.itemView.getContext())
                    .load(path)
                    .apply(options)
                    .into(vh.mImageView);

            // The listener is checked at bind time, so a listener set later takes effect only on
            // cells bound after that.
            if (itemClickListener != null) {
                vh.itemView.setOnClickListener((v) -> {
                    dispatchItemClick(vh, v);
                });
            }
        }
    }

    private void onAddClick(View view) {
        addPictureListener.onAddPictureClick();
    }

    /**
     * The current adapter position is used instead of the bound one, because earlier deletions
     * shift rows. The range change rebinds the rows that follow. For example, deleting index 1 of
     * 4 leaves 3 items and rebinds from 1 for 3 rows.
     */
    private void onDeleteClick(ViewHolder vh, View view) {
        int adapterPosition = vh.getAdapterPosition();
        if (adapterPosition != RecyclerView.NO_POSITION) {
            mediaList.remove(adapterPosition);
            notifyItemRemoved(adapterPosition);
            notifyItemRangeChanged(adapterPosition, mediaList.size());
        }
    }

    private void dispatchItemClick(ViewHolder vh, View view) {
        // The holder's adapter position at the moment of the click is passed unchanged to the
        // listener.
        int adapterPosition = vh.getAdapterPosition();
        itemClickListener.onItemClick(adapterPosition, view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Fields are filled by the generated ViewBinding class through ButterKnife.bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_select)
        ImageView mImageView;
        @BindView(R.id.image_add)
        View mAddImage;
        @BindView(R.id.ico_delete)
        View mDeleteIco;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface onAddPictureClickListener {
        void onAddPictureClick();
    }
}
