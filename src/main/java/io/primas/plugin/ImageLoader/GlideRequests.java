/*
 * A RequestManager subclass that builds every request through as(), so asBitmap, asGif, asDrawable
 * and load can cast their results to GlideRequest. setRequestOptions wraps plain options into
 * GlideOptions, so the GlideRequest setters find GlideOptions and take their direct branch.
 */
package io.primas.plugin.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * GlideRequests替代 RequestManager
 */
public class GlideRequests extends RequestManager {
    /**
     * Takes the same arguments as RequestManager and passes them through unchanged, so lifecycle
     * tracking stays as the superclass sets it up.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                            @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // The context field is passed along so every request is built with this manager's
        // context.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Bitmap> asBitmap() {
        // These casts hold because as() above always returns GlideRequest, and the superclass
        // methods build their requests through it.
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable String string) {
        // A string model goes through asDrawable, so the request decodes to a Drawable, unlike a
        // chain started with asBitmap.
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }


    // 非GlideOptions的配置先包装为GlideOptions
    @Override
    protected void setRequestOptions(@NonNull RequestOptions toAdd) {
        // A plain RequestOptions that prefers RGB_565 with dontTransform comes out as a
        // GlideOptions with those same two settings. Options that are already GlideOptions are
        // stored as they are.
        if (toAdd instanceof GlideOptions) {
            super.setRequestOptions(toAdd);
        } else {
            super.setRequestOptions(new GlideOptions().applyOptions(toAdd));
        }
    }
}
