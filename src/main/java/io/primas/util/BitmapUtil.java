package io.primas.util;

import android.graphics.Rect;
import android.view.Gravity;

/**
 * Geometry helpers for placing images.
 */
public class BitmapUtil {

    /**
     * Sets outRect to the largest rect of the ratio width:height that fits in container, placed
     * by gravity (Gravity.NO_GRAVITY centres it). container and outRect may be the same rect.
     */
    public static void computeGravityRect(Rect container, Rect outRect, int width, int height,
            int gravity) {
        // Copied first because outRect may be container, and Gravity.apply writes outRect while
        // reading the bounds.
        Rect bounds = new Rect(container);
        // Without a usable ratio the whole container is used.
        if (width <= 0 || height <= 0) {
            outRect.set(bounds);
            return;
        }
        // Example: a 400x300 container and ratio 2:1 give scale min(200, 300) = 200, so w = 400
        // and h = 200.
        float scale = Math.min((float) bounds.width() / width, (float) bounds.height() / height);
        int w = Math.round(width * scale);
        int h = Math.round(height * scale);
        Gravity.apply(gravity, w, h, bounds, outRect);
    }
}
