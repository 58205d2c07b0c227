/*
 * Draws a solid block whose bottom edge is a curve: a rectangle fills the top, and a quadratic
 * curve below it sags toward the bottom centre of the view. The arc height and colour come from
 * the ArcView styleable at construction. onMeasure records the width and height that onDraw then
 * uses.
 */
package io.primas.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import io.primas.R;

public class ArcView extends View {

  private int width;
  private int height;

  private int arcHeight;
  private int arcColor;

  private Context context;

  private Paint paint;

  public ArcView(Context context) {
    this(context, null);
  }

  public ArcView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ArcView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArcView);
    // Index 0 is the arc height, which defaults to 0 and so gives no curve; index 1 is the fill
    // colour.
    arcHeight = typedArray.getDimensionPixelSize(0, 0);
    arcColor = typedArray.getColor(1, Color.parseColor("#303F9F"));

    this.context = context;
    paint = new Paint();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    paint.setStyle(Paint.Style.FILL);
    paint.setColor(arcColor);

    Rect rect = new Rect(0, 0, width, height - arcHeight);
    canvas.drawRect(rect, paint);
    Path path = new Path();
    path.moveTo(0, height - arcHeight);
    // The control point sits at the bottom centre, so the curve's lowest point is halfway into the
    // arc band. With height 200 and arcHeight 40 the rectangle ends at 160 and the curve bottoms
    // out at 180.
    path.quadTo(width / 2, height, width, height - arcHeight);
    canvas.drawPath(path, paint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    int widthSize = MeasureSpec.getSize(widthMeasureSpec);
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);
    int heightMode = MeasureSpec.getMode(heightMeasureSpec);

    // Only exact specs update the size; for AT_MOST or UNSPECIFIED the last exact size is kept,
    // which starts as 0.
    if (widthMode == MeasureSpec.EXACTLY) {
      width = widthSize;
    }

    if (heightMode == MeasureSpec.EXACTLY) {
      height = heightSize;
    }

    this.setMeasuredDimension(width, height);
  }
}
