/*
 * Draws a faint full ring, a white arc over it whose sweep matches the progress, and the
 * percentage in the middle. Everything is sized to the largest square that fits inside the
 * padding.
 */
package io.primas.widget.glideImage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress (0-100), the percentage in its
 * centre.
 */
public class CircleProgressView extends View {
  private static final int MAX = 100;

  private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF oval = new RectF();

  private int progress;

  public CircleProgressView(Context context) {
    this(context, null);
  }

  public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    float density = getResources().getDisplayMetrics().density;
    ringPaint.setStyle(Paint.Style.STROKE);
    ringPaint.setStrokeWidth(3 * density);
    ringPaint.setColor(0x66FFFFFF);
    progressPaint.setStyle(Paint.Style.STROKE);
    progressPaint.setStrokeWidth(3 * density);
    progressPaint.setStrokeCap(Paint.Cap.ROUND);
    progressPaint.setColor(Color.WHITE);
    textPaint.setColor(Color.WHITE);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(12 * density);
  }

  public void setProgress(int progress) {
    // Values outside 0 to 100 are clamped, so -5 shows 0% and 140 shows 100%.
    this.progress = Math.max(0, Math.min(MAX, progress));
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Insetting by half the stroke width keeps the stroke from being cut off at the edges.
    float inset = ringPaint.getStrokeWidth() / 2;
    // The square's side is the shorter content dimension, centred along the longer one. For
    // example, 100 by 60 px with no padding gives size 60, left 20, top 0; with a 6 px stroke the
    // oval runs from 23,3 to 77,57.
    float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
        getHeight() - getPaddingTop() - getPaddingBottom());
    float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
    float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
    oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
    canvas.drawOval(oval, ringPaint);
    // Starts at -90 degrees, which is the top, and sweeps clockwise; 25 gives 90 degrees, a
    // quarter ring.
    canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
    // Subtracting half of ascent plus descent puts the text's vertical centre on the ring's
    // centre.
    float baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
    canvas.drawText(progress + "%", oval.centerX(), baseline, textPaint);
  }
}
