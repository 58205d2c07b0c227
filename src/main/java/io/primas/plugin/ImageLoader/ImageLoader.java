/*
 * Static helpers that load a model into an ImageView through GlideApp. The model can be a URL
 * string or another type Glide can load. The overloads differ in the Context, Activity or Fragment
 * that scopes the request. Where errorResource is given, it is used for placeholder, error and
 * fallback, and loadRounded and loadBlurred add a bitmap transform.
 */
package io.primas.plugin.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import io.primas.util.DisplayUtil;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 图片加载
 */
public class ImageLoader {

    /**
     * With no placeholder, error or fallback set, a failed or null load leaves the view without an
     * image from this request.
     */
    public static void load(Context context, ImageView imageView, Object obj) {
        GlideApp.with(context)
                .load(obj)
                .into(imageView);
    }

    /**
     * The one resource shows while loading, on failure, and when obj is null.
     */
    public static void load(Context context, ImageView imageView, Object obj, int errorResource) {
        GlideApp.with(context)
                .load(obj)
                .placeholder(errorResource)
                .error(errorResource)
                .fallback(errorResource)
                .into(imageView);
    }

    /**
     * Scoping to the Activity lets Glide pause and clear the request as that Activity stops or is
     * destroyed.
     */
    public static void load(Activity activity, ImageView imageView, Object obj, int errorResource) {
        GlideApp.with(activity)
                .load(obj)
                .placeholder(errorResource)
                .error(errorResource)
                .fallback(errorResource)
                .into(imageView);
    }

    /**
     * Scoping to the Fragment ties the request to the Fragment's lifecycle rather than its
     * Activity's.
     */
    public static void load(Fragment fragment, ImageView imageView, Object obj, int errorResource) {
        GlideApp.with(fragment)
                .load(obj)
                .placeholder(errorResource)
                .error(errorResource)
                .fallback(errorResource)
                .into(imageView);
    }

    /**
     * The rounded-corner transform is applied after centerCrop; both run together in the
     * bitmapTransform options, since those replace the earlier transform. Radius 4dp becomes about
     * 12px on a 3x screen.
     */
    public static void loadRounded(Context context, ImageView imageView, Object obj, int errorResource) {
        GlideApp.with(context)
                .load(obj)
                .centerCrop()
                .placeholder(errorResource)
                .error(errorResource)
                .fallback(errorResource)
                .applyOptions(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCornersTransformation(
                        DisplayUtil.dp2px(context, 4.0F), 0, RoundedCornersTransformation.CornerType.ALL))))
                .into(imageView);
    }

    public static void loadBlurred(Activity activity, ImageView imageView, Object obj, int errorResource,
                                   int width, int height) {
        // override decodes at width x height pixels. BlurTransformation takes radius 25 and
        // sampling 3, so a 300x300 decode is shrunk to 100x100 before it is blurred.
        // bitmapTransform replaces any earlier transform, so the blur is the only one.
        GlideApp.with(activity)
                .load(obj)
                .placeholder(errorResource)
                .error(errorResource)
                .fallback(errorResource)
                .override(width, height)
                .applyOptions(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                .into(imageView);
    }


}
