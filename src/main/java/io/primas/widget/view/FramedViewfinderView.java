/*
 * Draws a thin outline and thick corner marks around the scanner's framing rectangle, on top of
 * whatever ViewfinderView already paints. onDraw does nothing extra until framingRect is set. On
 * the first draw that has a rectangle, initPaths builds both paths from it, and every later frame
 * reuses them.
 */
package io.primas.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.journeyapps.barcodescanner.ViewfinderView;

public class FramedViewfinderView extends ViewfinderView {

    private Paint cornerPaint;
    private Paint framePaint;
    private Path framePath;
    private Path cornerPath;

    public FramedViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initPaths() {
        // framePaint also marks whether the paths exist: it is non-null only after they have been
        // built.
        if (framePaint != null) {
            return;
        }
        final Rect frame = this.framingRect;
        framePaint = new Paint();
        framePaint.setColor(Color.parseColor("#ED5634"));
        framePaint.setStrokeWidth(4);
        framePaint.setStyle(Paint.Style.STROKE);

        framePath = new Path();
        // draw frame
        framePath.moveTo(frame.left, frame.top - 2);
        framePath.lineTo(frame.left + frame.width() + 2, frame.top - 2);
        framePath.lineTo(frame.left + frame.width() + 2, frame.top + frame.height() + 2);
        framePath.lineTo(frame.left - 2, frame.top + frame.height() + 2);
        framePath.lineTo(frame.left - 2, frame.top - 2);
        // This retraces the top edge, because the path starts at frame.left rather than left-2, so
        // the top-left corner would otherwise be left open.
        framePath.lineTo(frame.left + frame.width(), frame.top - 2);

        // for corner line
        cornerPaint = new Paint();
        cornerPaint.setColor(Color.parseColor("#ED5634"));
        cornerPaint.setStrokeWidth(10);
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPath = new Path();
        // draw four corners
        cornerPath.moveTo(frame.left, frame.top + 5);
        cornerPath.lineTo(frame.left + 70, frame.top + 5);
        cornerPath.moveTo(frame.left + 5, frame.top);
        cornerPath.lineTo(frame.left + 5, frame.top + 70);
        cornerPath.moveTo(frame.left + frame.width(), frame.top + 5);
        cornerPath.lineTo(frame.left + frame.width() - 70, frame.top + 5);
        cornerPath.moveTo(frame.left + frame.width() - 5, frame.top);
        cornerPath.lineTo(frame.left + frame.width() - 5, frame.top + 70);
        cornerPath.moveTo(frame.left + 5, frame.top + frame.height());
        cornerPath.lineTo(frame.left + 5, frame.top + frame.height() - 70);
        cornerPath.moveTo(frame.left, frame.top + frame.height() - 5);
        cornerPath.lineTo(frame.left + 70, frame.top + frame.height() - 5);
        cornerPath.moveTo(frame.left + frame.width(), frame.top + frame.height() - 5);
        cornerPath.lineTo(frame.left + frame.width() - 70, frame.top + frame.height() - 5);
        cornerPath.moveTo(frame.left + frame.width() - 5, frame.top + frame.height());
        cornerPath.lineTo(frame.left + frame.width() - 5, frame.top + frame.height() - 70);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // framingRect is null until the parent sets it; until then only the parent's drawing
        // appears.
        if (framingRect == null)
            return;

        initPaths();

        // The corners are drawn last so they sit over the outline where the two overlap.
        canvas.drawPath(framePath, framePaint);
        canvas.drawPath(cornerPath, cornerPaint);
    }

}
