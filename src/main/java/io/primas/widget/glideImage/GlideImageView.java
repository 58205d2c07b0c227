package io.primas.widget.glideImage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.primas.plugin.ImageLoader.GlideApp;

/**
 * ImageView that loads a URL through GlideApp and reports the download progress
 * (see ProgressManager) to a listener.
 */
public class GlideImageView extends AppCompatImageView {
  private String url;

  public GlideImageView(Context context) {
    super(context);
  }

  public GlideImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Shows placeholderResId until the image is ready; listener hears the progress and, loaded or
   * failed, one last call with isComplete true.
   */
  public void loadImage(String url, @DrawableRes int placeholderResId,
      @Nullable ProgressManager.OnProgressListener listener) {
    // A load started for an earlier URL no longer reports to this view.
    ProgressManager.removeListener(this.url);
    this.url = url;
    // The listener is keyed by URL, so it hears only progress for this load.
    ProgressManager.addListener(url, listener);
    GlideApp.with(getContext())
        .load(url)
        .placeholder(placeholderResId)
        .addListener(new RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model,
              Target<Drawable> target, boolean isFirstResource) {
            // A failed load ends with 0 percent and a ready one with 100; either way the listener
            // gets isComplete true.
            onLoadFinished(url, listener, 0);
            // Returning false lets Glide still put the result or placeholder into the view.
            return false;
          }

          @Override
          public boolean onResourceReady(Drawable resource, Object model,
              Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            onLoadFinished(url, listener, 100);
            return false;
          }
        })
        .into(this);
  }

  private void onLoadFinished(String url, ProgressManager.OnProgressListener listener,
      int percentage) {
    // Removes by the URL of this load, which may differ from this.url once a newer load has
    // started.
    ProgressManager.removeListener(url);
    if (listener != null) {
      listener.onProgress(true, percentage, 0, 0);
    }
  }
}
