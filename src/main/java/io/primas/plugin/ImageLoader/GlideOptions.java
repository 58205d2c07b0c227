/*
 * A RequestOptions subclass whose fluent setters call the superclass and cast the result back, so
 * a chain keeps the GlideOptions type. GlideRequest and GlideRequests turn any plain
 * RequestOptions into this type with new GlideOptions().applyOptions(...). Their setters rely on
 * this class returning GlideOptions from each call.
 */
package io.primas.plugin.ImageLoader;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptions的子类，链式调用均返回GlideOptions
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    // Disable formatting to keep consistent indents.
    // @formatter:off
    @Override
    @CheckResult
    public RequestOptions clone() {
        // This override and apply() forward to named methods below, which call super and cast
        // back, so chains stay typed as GlideOptions.
        return copy();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions apply(@NonNull RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float arg) {
        // The value must lie between 0 and 1, as the FloatRange annotation states.
        // The casts hold only while the superclass returns this instance or a copy of it; a plain
        // RequestOptions would throw ClassCastException.
        return (GlideOptions) super.sizeMultiplier(arg);
    }

    /**
     * With true, source generators run on an unbounded pool instead of the source executor set in
     * CustomAppGlideModule.
     */
    @Override
    @NonNull
    @CheckResult
    public final GlideOptions useUnlimitedSourceGeneratorsPool(boolean arg) {
        return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(arg);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy arg) {
        return (GlideOptions) super.diskCacheStrategy(arg);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions priority(@NonNull Priority arg) {
        return (GlideOptions) super.priority(arg);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions placeholder(@DrawableRes int arg) {
        // The drawable resource is shown while the load is in progress.
        return (GlideOptions) super.placeholder(arg);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions error(@DrawableRes int arg) {
        // The drawable resource is shown when the load fails.
        return (GlideOptions) super.error(arg);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions fallback(@DrawableRes int arg) {
        // The drawable resource is shown when the model is null; without it, a null model shows
        // the error drawable.
        return (GlideOptions) super.fallback(arg);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions skipMemoryCache(boolean arg) {
        // With true, results neither come from nor go into the memory cache sized in
        // CustomAppGlideModule.
        return (GlideOptions) super.skipMemoryCache(arg);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions override(int w, int h) {
        // Width and height are pixel sizes that replace the view's size when decoding.
        return (GlideOptions) super.override(w, h);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions signature(@NonNull Key arg) {
        // The key goes into the cache key, so changing it keeps earlier cached results from being
        // reused.
        return (GlideOptions) super.signature(arg);
    }

    @CheckResult
    public final GlideOptions copy() {
        // copy() backs clone(), so a clone is always a GlideOptions.
        return (GlideOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public final <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y y) {
        return (GlideOptions) super.set(option, y);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions decode(@NonNull Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions format(@NonNull DecodeFormat arg) {
        // Sets the decode format for this request, in place of the RGB_565 default from
        // CustomAppGlideModule.
        return (GlideOptions) super.format(arg);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions dontTransform() {
        // Removes every transformation set earlier in the chain.
        return (GlideOptions) super.dontTransform();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions downsample(@NonNull DownsampleStrategy arg) {
        return (GlideOptions) super.downsample(arg);
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.disallowHardwareConfig();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions centerCrop() {
        // Scales to fill the target and crops the overflow. A 200x100 image in a 100x100 target
        // scales by max(0.5, 1) = 1 to 200x100, then is cropped to 100x100.
        return (GlideOptions) super.centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions fitCenter() {
        // Scales to fit inside the target, keeping the aspect ratio. A 200x100 image in 100x100
        // scales by min(0.5, 1) = 0.5 to 100x50; a 50x25 image is scaled up to 100x50.
        return (GlideOptions) super.fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions centerInside() {
        // Same as fitCenter for large images, but never scales up: the 50x25 image stays 50x25.
        return (GlideOptions) super.centerInside();
    }

    @Override
    @NonNull
    @CheckResult
    public final GlideOptions transform(@NonNull Transformation<Bitmap> arg) {
        // Replaces any earlier transformation with the given one.
        return (GlideOptions) super.transform(arg);
    }

    @NonNull
    @CheckResult
    public final GlideOptions applyOptions(@NonNull RequestOptions options) {
        // Merges the values that options has set into this object. The casts in GlideRequest and
        // GlideRequests depend on this returning GlideOptions.
        return (GlideOptions) super.apply(options);
    }

    @Override
    @NonNull
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    @NonNull
    public final GlideOptions optionalCenterCrop() {
        // Unlike centerCrop, this is skipped for resource types it cannot transform instead of
        // failing.
        return (GlideOptions) super.optionalCenterCrop();
    }

    // Disable formatting to keep consistent indents.
    // @formatter:on
}
