/*
 * Static entry points that get Glide's request manager for a Context, Activity, FragmentActivity
 * or support Fragment and cast it to GlideRequests. Each cast succeeds only if Glide hands back a
 * GlideRequests; a plain RequestManager throws ClassCastException.
 */
package io.primas.plugin.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * 全局可用的 Glide 实例
 */
public final class GlideApp {

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The scope passed in decides which lifecycle the manager follows, so requests pause and
        // clear with that Activity or Fragment.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }


}
