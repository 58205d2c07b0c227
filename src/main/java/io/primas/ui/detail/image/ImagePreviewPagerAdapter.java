/*
 * Supplies one full-screen picture page per URL to a ViewPager. Each page is inflated when the
 * pager asks for it and loads its image with a progress ring that hides once loading completes.
 * Taps and long presses on a page are forwarded to a listener supplied by the hosting screen. The
 * pager adds pages through instantiateItem and removes them through destroyItem, and the page View
 * itself is the key object for each position. The URL list is the caller's own list, held by
 * reference.
 */
package io.primas.ui.detail.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.primas.R;
import io.primas.util.StringUtil;
import io.primas.widget.glideImage.CircleProgressView;
import io.primas.widget.glideImage.GlideImageView;

import java.util.ArrayList;

/******************************************************************
 * 图片预览页的适配器
 *******************************************************************/
public class ImagePreviewPagerAdapter extends PagerAdapter {

    private Context context;

    private ArrayList<String> imageUrls;

    private OnImagePreviewListener listener;

    public ImagePreviewPagerAdapter(Context context, ArrayList<String> imageUrls,
            OnImagePreviewListener listener) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent, so the container's layout params are not applied; the view is
        // attached to the container explicitly before returning.
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_pircture_preview, null);
        GlideImageView imageView = (GlideImageView) itemView.findViewById(R.id.picture);
        CircleProgressView progressView = (CircleProgressView) itemView
                .findViewById(R.id.progressView);
        String imageUrl = imageUrls.get(position);
        // A blank URL starts no load, so the page stays empty and the progress ring keeps the
        // state the layout gives it.
        if (StringUtil.isNotBlank(imageUrl)) {
            imageView.loadImage(imageUrl, R.color.transparent,
                    (isLoaded, progress, bytesRead, contentLength) -> updateProgress(progressView,
                            isLoaded, progress, bytesRead, contentLength));
        }
        imageView.setOnClickListener(this::onPictureClick);
        imageView.setOnLongClickListener(this::onPictureLongClick);
        // Resumes any paused Glide requests for this context so the load just started for the new
        // page is not held back.
        Glide.with(context).resumeRequests();
        container.addView(itemView);
        return itemView;
    }

    /**
     * Called from the image load callback: a finished load hides the ring, and any other report
     * shows it and sets the progress value.
     */
    private static void updateProgress(CircleProgressView progressView, boolean isLoaded,
            int progress, long bytesRead, long contentLength) {
        if (isLoaded) {
            progressView.setVisibility(View.GONE);
        } else {
            progressView.setVisibility(View.VISIBLE);
            progressView.setProgress(progress);
        }
    }

    private void onPictureClick(View view) {
        if (listener != null) {
            listener.onPictureClick(view);
        }
    }

    private boolean onPictureLongClick(View view) {
        // Returns false when no listener is set, so the long press is not consumed.
        return listener != null && listener.onPictureLongClick(view);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View itemView = (View) object;
        ImageView view = itemView.findViewById(R.id.picture);
        // Clears the Glide request on the picture before removal, so a load still in flight does
        // not finish into a detached view and its resources can be released.
        Glide.with(view).clear(view);
        container.removeView(itemView);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page View itself, so a plain identity check matches a view
        // to its object.
        return view == object;
    }

    /**
     * Callbacks from a page; the long-press result is handed back to Android as the consumed flag.
     */
    public interface OnImagePreviewListener {

        void onPictureClick(View view);

        boolean onPictureLongClick(View view);
    }
}
