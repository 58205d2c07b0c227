package io.primas.widget.gallery;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner carousel: the adapter's items side by side in a horizontal list that snaps to one
 * item at a time.
 */
public class GalleryBannerLayout extends FrameLayout {
    private final RecyclerView recyclerView;

    public GalleryBannerLayout(Context context) {
        this(context, null);
    }

    public GalleryBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // Horizontal and not reversed, so item 0 is at the left.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The snap helper settles on a single item after each fling or drag.
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * A raw adapter type, so any item view holder fits.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
