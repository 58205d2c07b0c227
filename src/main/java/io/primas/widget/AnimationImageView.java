/*
 * Image view that plays a frame animation only while its window is visible. The drawable is read
 * once at construction, typically from the layout's image source. It is started or stopped as the
 * window's visibility changes.
 */
package io.primas.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

public class AnimationImageView extends AppCompatImageView {

  private AnimationDrawable animationDrawable;

  public AnimationImageView(Context context) {
    super(context);
    initDrawable(context, null);
  }

  public AnimationImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initDrawable(context, attrs);
  }

  public AnimationImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initDrawable(context, attrs);
  }

  private void initDrawable(Context context, AttributeSet attrs) {
    Drawable drawable = getDrawable();
    // A drawable of any other type throws ClassCastException here; with no drawable the field
    // stays null, and visibility changes then do nothing.
    animationDrawable = (AnimationDrawable) drawable;
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    switch (visibility) {
      case View.VISIBLE:
        if (animationDrawable != null) animationDrawable.start();
        break;
      case View.INVISIBLE:
      case View.GONE:
        if (animationDrawable != null) animationDrawable.stop();
        break;
    }
  }
}
