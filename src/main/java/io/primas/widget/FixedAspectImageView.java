/*
 * Image view whose measured size keeps a set width-to-height ratio. The ratio comes from styled
 * attributes or setAspectRatio; until both parts are positive, measuring falls back to the normal
 * image view behaviour. onMeasure turns each dimension spec into a bound and derives any unbounded
 * side from the other. It finally measures the superclass with exact specs of the result.
 */
package io.primas.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.Gravity;

import io.primas.R;
import io.primas.util.BitmapUtil;

/**
 * FixedAspectImageView ImageView, bounds of the view are scales to fixed aspect ratio
 */
public class FixedAspectImageView extends AppCompatImageView {
  private int aspectWidth;
  private int aspectHeight;

  /**
   * Reused across measure passes; left and top stay 0 after setEmpty, so width() and height()
   * equal right and bottom.
   */
  private Rect measuredRect = new Rect();

  public FixedAspectImageView(Context context) {
    super(context);
    readAttributes(context, null, 0);
  }

  public FixedAspectImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttributes(context, attrs, 0);
  }

  public FixedAspectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs, defStyleAttr);
  }

  private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
    TypedArray styledAttrs =
        context.obtainStyledAttributes(attrs, R.styleable.FixedAspectImageView, defStyleAttr, 0);

    int width = styledAttrs.getInt(0, 0);
    int height = styledAttrs.getInt(1, 0);

    // Attribute values of 0 or less, including absent ones, leave the ratio unset instead of
    // throwing as setAspectRatio would.
    if (width > 0 && height > 0) {
      setAspectRatio(width, height);
    }

    styledAttrs.recycle();
  }

  public void setAspectRatio(int widthRatio, int heightRatio) {
    if (widthRatio <= 0 || heightRatio <= 0) {
      throw new IllegalArgumentException("aspect ratio must be positive");
    }
    // A relayout is requested only when the ratio actually changes.
    if (widthRatio != aspectWidth || heightRatio != aspectHeight) {
      aspectWidth = widthRatio;
      aspectHeight = heightRatio;
      requestLayout();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (aspectWidth <= 0 || aspectHeight <= 0) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      return;
    }

    measuredRect.setEmpty();
    int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
    switch (widthSpecMode) {
      case MeasureSpec.AT_MOST:
        measuredRect.right = MeasureSpec.getSize(widthMeasureSpec);
        break;
      case MeasureSpec.EXACTLY:
        measuredRect.right = MeasureSpec.getSize(widthMeasureSpec);
        break;
      case MeasureSpec.UNSPECIFIED:
        // -1 marks a side with no bound.
        measuredRect.right = -1;
    }
    int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
    switch (heightSpecMode) {
      case MeasureSpec.AT_MOST:
        measuredRect.bottom = MeasureSpec.getSize(heightMeasureSpec);
        break;
      case MeasureSpec.EXACTLY:
        measuredRect.bottom = MeasureSpec.getSize(heightMeasureSpec);
        break;
      case MeasureSpec.UNSPECIFIED:
        measuredRect.bottom = -1;
    }

    if (measuredRect.right == -1 && measuredRect.bottom == -1) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      measuredRect.right = getMeasuredWidth();
      measuredRect.bottom = getMeasuredHeight();
      // Neither side is bounded, so the default measurement supplies the box; it goes to
      // BitmapUtil.computeGravityRect with the ratio and no gravity, and the same rect serves as
      // input and output.
      BitmapUtil.computeGravityRect(measuredRect, measuredRect, aspectWidth, aspectHeight,
          Gravity.NO_GRAVITY);
    } else if (measuredRect.right == -1) {
      // Only the height is bounded, so the width follows the ratio: height 300 at 16:9 gives (int)
      // 533.33, which is 533.
      measuredRect.right = (int) (measuredRect.height() * ((float) aspectWidth / aspectHeight));
    } else if (measuredRect.bottom == -1) {
      // Only the width is bounded, so the height follows the ratio: width 320 at 4:3 gives a
      // height of 240.
      measuredRect.bottom = (int) (measuredRect.width() * ((float) aspectHeight / aspectWidth));
    } else {
      // Both sides are bounded (AT_MOST or EXACTLY on each), so the bound box and the ratio go to
      // the same helper.
      BitmapUtil.computeGravityRect(measuredRect, measuredRect, aspectWidth, aspectHeight,
          Gravity.NO_GRAVITY);
    }

    // Exact specs make the superclass take the computed size rather than one based on the image.
    super.onMeasure(
        MeasureSpec.makeMeasureSpec(measuredRect.width(), MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(measuredRect.height(), MeasureSpec.EXACTLY));
  }
}
