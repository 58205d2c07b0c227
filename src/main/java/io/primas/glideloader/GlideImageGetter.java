package io.primas.glideloader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.primas.plugin.ImageLoader.GlideApp;

/**
 * Html.ImageGetter that loads the images of a TextView's HTML through Glide: getDrawable returns
 * a holder at once and fills it in when Glide has the image, scaled to the screen width at most.
 */
public class GlideImageGetter implements Html.ImageGetter {

    private final Context context;
    private final int maxWidth;

    public GlideImageGetter(Context context) {
        this.context = context;
        // Measured once at construction. A rotation later does not change it.
        this.maxWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public Drawable getDrawable(String source) {
        UrlDrawable urlDrawable = new UrlDrawable();
        // Until the image arrives the span keeps a box of half the width's height.
        urlDrawable.setBounds(0, 0, maxWidth, maxWidth / 2);
        GlideApp.with(context)
                .load(source)
                .into(new SimpleTarget<Drawable>(maxWidth, maxWidth) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {
                        urlDrawable.setDrawable(resource, maxWidth);
                    }
                });
        return urlDrawable;
    }

    /**
     * Holder drawable given to the span; draws the loaded image once it is set.
     */
    private static class UrlDrawable extends Drawable {
        private Drawable drawable;

        /**
         * Scales the image down to fit maxWidth and keeps its aspect ratio. For example, a 2160 x
         * 1080 image with maxWidth 1080 gives height 1080 * 1080 / 2160 = 540 and width 1080.
         * Images narrower than maxWidth keep their own size.
         */
        void setDrawable(Drawable drawable, int maxWidth) {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // An image without an intrinsic size, such as a colour, takes the placeholder's size.
            if (width <= 0 || height <= 0) {
                width = getBounds().width();
                height = getBounds().height();
            } else if (width > maxWidth) {
                // The height is computed before the width is changed; the reverse order would give
                // a ratio of 1.
                height = height * maxWidth / width;
                width = maxWidth;
            }
            this.drawable = drawable;
            Callback callback = getCallback();
            if (callback instanceof TextView) {
                // The span takes the image's size; setting the span again makes the text lay out.
                setBounds(0, 0, width, height);
                drawable.setBounds(0, 0, width, height);
                relayout((TextView) callback);
            } else {
                // The text can't be laid out again from here: the image fits into the box.
                Rect box = getBounds();
                // Fits the image into the box and centres it. For example, a 400 x 400 image in a
                // 1080 x 540 box gives scale min(2.7, 1.35) = 1.35, a 540 x 540 image, left 270,
                // top 0.
                float scale = Math.min((float) box.width() / width, (float) box.height() / height);
                int w = (int) (width * scale);
                int h = (int) (height * scale);
                int left = box.left + (box.width() - w) / 2;
                int top = box.top + (box.height() - h) / 2;
                drawable.setBounds(left, top, left + w, top + h);
            }
            // Redraws the placeholder from the callback, which now draws the loaded image.
            invalidateSelf();
        }

        /**
         * Removing the span and setting it again with the same start, end and flags makes the
         * layout measure it anew. This works only when the text is Spannable.
         */
        private void relayout(TextView textView) {
            if (!(textView.getText() instanceof Spannable)) {
                return;
            }
            Spannable text = (Spannable) textView.getText();
            for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
                // Matches by identity, so only the spans that show this placeholder move.
                if (span.getDrawable() == this) {
                    int start = text.getSpanStart(span);
                    int end = text.getSpanEnd(span);
                    int flags = text.getSpanFlags(span);
                    text.removeSpan(span);
                    text.setSpan(span, start, end, flags);
                }
            }
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (drawable != null) {
                drawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            if (drawable != null) {
                drawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            // The image's opacity is unknown in advance, so the drawable reports translucent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
