/*
 * A RequestBuilder subclass whose chain methods return GlideRequest. The overrides of transition,
 * apply, load, clone and listener pass to named methods that call the superclass and cast. The
 * option setters change the builder's requestOptions field and return this, so the whole chain
 * edits one builder. Instances are created by GlideRequests.as with that manager's Glide, context
 * and resource class.
 */
package io.primas.plugin.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * RequestBuilder的子类，链式调用均返回GlideRequest
 */

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                                   @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    // Disable formatting to keep consistent indents.
    // @formatter:off
    @Override
    @CheckResult
    @NonNull
    public RequestBuilder transition(@NonNull TransitionOptions options) {
        return transitionOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder apply(@NonNull RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable Object model) {
        return loadObject(model);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder load(@Nullable String model) {
        return loadUrl(model);
    }

    @Override
    @CheckResult
    public RequestBuilder clone() {
        // clone() goes through copy(), so a clone is always typed as GlideRequest.
        return copy();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder listener(@Nullable RequestListener requestListener) {
        // setThumbnailListener calls the superclass listener, which replaces any listeners set
        // before. Pass null to clear them, or use addListener to append one.
        return setThumbnailListener(requestListener);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // getMutableOptions hands back a copy while the builder still holds the shared default
        // options, so a setter never changes the defaults other requests start from. If the
        // options are already GlideOptions, the setter works on them directly.
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            // Options of any other type keep their values: they are merged into a fresh
            // GlideOptions, and the setting goes on top. The same pattern repeats in each setter
            // below.
            requestOptions = new GlideOptions().applyOptions(requestOptions).placeholder(resourceId);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).error(resourceId);
        } else {
            requestOptions = new GlideOptions().applyOptions(requestOptions).error(resourceId);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).fallback(resourceId);
        } else {
            requestOptions = new GlideOptions().applyOptions(requestOptions).fallback(resourceId);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> override(int w, int h) {
        if (getMutableOptions() instanceof GlideOptions) {
            // Width and height are in pixels and decide the decode size in place of the
            // ImageView's measured size.
            requestOptions = ((GlideOptions) getMutableOptions()).override(w, h);
        } else {
            requestOptions = new GlideOptions().applyOptions(requestOptions).override(w, h);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).centerCrop();
        } else {
            requestOptions = new GlideOptions().applyOptions(requestOptions).centerCrop();
        }
        return this;
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof GlideOptions) {
            requestOptions = ((GlideOptions) getMutableOptions()).transform(transformation);
        } else {
            requestOptions = new GlideOptions().applyOptions(requestOptions).transform(transformation);
        }
        return this;
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> applyOptions(@NonNull RequestOptions options) {
        // Merges the given options into this builder's options; a later bitmapTransform here
        // replaces transforms set earlier in the chain.
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> transitionOptions(@NonNull TransitionOptions<?,? super TranscodeType> options) {
        return (GlideRequest<TranscodeType>) super.transition(options);
    }

    @Override
    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        // Appends to the listeners already set, unlike setThumbnailListener, which replaces them.
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> setThumbnailListener(@Nullable RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> loadObject(@Nullable Object model) {
        // A null model is allowed; Glide then shows the fallback drawable if one is set, otherwise
        // the error drawable.
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> loadUrl(@Nullable String model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @CheckResult
    @SuppressWarnings("unchecked")
    public GlideRequest<TranscodeType> copy() {
        // The copy can be changed without affecting this builder, so one chain can branch into
        // separate requests.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    // Disable formatting to keep consistent indents.
    // @formatter:on
}
