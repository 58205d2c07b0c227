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
    public RequestOptions a() {
        // Every short-named override forwards to a named method below, which calls super and casts
        // back, so chains stay typed as GlideOptions.
        return copy();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@FloatRange(from = 0.0, to = 1.0) float arg) {
        // The value must lie between 0 and 1, as the FloatRange annotation states.
        return sizeMultiplier(arg);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@DrawableRes int arg) {
        return placeholder(arg);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(int w, int h) {
        return override(w, h);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull Priority arg) {
        return priority(arg);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull DecodeFormat arg) {
        return format(arg);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull Option option, @NonNull Object y) {
        return set(option, y);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull DownsampleStrategy arg) {
        return downsample(arg);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(boolean arg) {
        return useUnlimitedSourceGeneratorsPool(arg);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@DrawableRes int arg) {
        return error(arg);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull Key arg) {
        return signature(arg);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull Transformation arg) {
        return transform(arg);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull DiskCacheStrategy arg) {
        return diskCacheStrategy(arg);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull Class clazz) {
        return decode(clazz);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(boolean arg) {
        return skipMemoryCache(arg);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions c(@DrawableRes int arg) {
        return fallback(arg);
    }

    /**
     * clone returns copy(), so CloneNotSupportedException is never thrown from here.
     */
    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions d() {
        return dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions e() {
        return disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions f() {
        return centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions g() {
        return fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions h() {
        return centerInside();
    }

    /**
     * Unlike the other overrides, this one and the next carry no CheckResult, so dropping their
     * return value raises no lint warning.
     */
    @Override
    @NonNull
    public RequestOptions i() {
        return circleCrop();
    }

    @Override
    @NonNull
    public RequestOptions j() {
        return optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    public final GlideOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float arg) {
        // The casts hold only while the superclass returns this instance or a copy of it; a plain
        // RequestOptions would throw ClassCastException.
        return (GlideOptions) super.a(arg);
    }

    @NonNull
    @CheckResult
    public final GlideOptions useUnlimitedSourceGeneratorsPool(boolean arg) {
        return (GlideOptions) super.a(arg);
    }

    @NonNull
    @CheckResult
    public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy arg) {
        return (GlideOptions) super.b(arg);
    }

    @NonNull
    @CheckResult
    public final GlideOptions priority(@NonNull Priority arg) {
        return (GlideOptions) super.a(arg);
    }

    @NonNull
    @CheckResult
    public final GlideOptions placeholder(@DrawableRes int arg) {
        return (GlideOptions) super.a(arg);
    }

    @NonNull
    @CheckResult
    public final GlideOptions error(@DrawableRes int arg) {
        return (GlideOptions) super.b(arg);
    }

    @NonNull
    @CheckResult
    public final GlideOptions fallback(@DrawableRes int arg) {
        return (GlideOptions) super.c(arg);
    }

    @NonNull
    @CheckResult
    public final GlideOptions skipMemoryCache(boolean arg) {
        return (GlideOptions) super.b(arg);
    }

    @NonNull
    @CheckResult
    public final GlideOptions override(int w, int h) {
        // w and h are passed on unchanged; any range check is done by the superclass.
        return (GlideOptions) super.a(w, h);
    }

    @NonNull
    @CheckResult
    public final GlideOptions signature(@NonNull Key arg) {
        return (GlideOptions) super.b(arg);
    }

    @CheckResult
    public final GlideOptions copy() {
        // copy() is shared by a() and clone(), so both return a GlideOptions.
        return (GlideOptions) super.a();
    }

    @NonNull
    @CheckResult
    public final <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y y) {
        return (GlideOptions) super.a(option, y);
    }

    @NonNull
    @CheckResult
    public final GlideOptions decode(@NonNull Class<?> clazz) {
        return (GlideOptions) super.b(clazz);
    }

    @NonNull
    @CheckResult
    public final GlideOptions format(@NonNull DecodeFormat arg) {
        return (GlideOptions) super.a(arg);
    }

    @NonNull
    @CheckResult
    public final GlideOptions dontTransform() {
        return (GlideOptions) super.d();
    }

    @NonNull
    @CheckResult
    public final GlideOptions downsample(@NonNull DownsampleStrategy arg) {
        return (GlideOptions) super.a(arg);
    }

    @NonNull
    @CheckResult
    public final GlideOptions disallowHardwareConfig() {
        return (GlideOptions) super.e();
    }

    @NonNull
    @CheckResult
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.f();
    }

    @NonNull
    @CheckResult
    public final GlideOptions fitCenter() {
        return (GlideOptions) super.g();
    }

    @NonNull
    @CheckResult
    public final GlideOptions centerInside() {
        return (GlideOptions) super.h();
    }

    @NonNull
    @CheckResult
    public final GlideOptions transform(@NonNull Transformation<Bitmap> arg) {
        return (GlideOptions) super.b(arg);
    }

    @NonNull
    @CheckResult
    public final GlideOptions applyOptions(@NonNull RequestOptions options) {
        // Settings from options are merged into this instance; where the same setting is set
        // twice, options wins.
        return (GlideOptions) super.a(options);
    }

    @NonNull
    public final GlideOptions circleCrop() {
        return (GlideOptions) super.i();
    }

    @NonNull
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.j();
    }

    // Disable formatting to keep consistent indents.
    // @formatter:on
}
