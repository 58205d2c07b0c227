/*
 * Text view that treats each touch gesture as either a drag or a click and reports it to a
 * listener. A press arms the gesture. Moving more than 10 pixels on either axis reports one drag
 * and disarms it. Lifting or cancelling while still armed reports a click.
 */
package io.primas.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class DraggableShadowTextView extends ShadowTextView {

  private float downX;
  private float downY;

  /**
   * Set on press and cleared once a drag is reported; if it is still set on release, the gesture
   * counts as a click.
   */
  private boolean dragging;

  private ClickAndDragListener listener;

  public DraggableShadowTextView(@NonNull Context context) {
    super(context);
  }

  public DraggableShadowTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public void setListener(ClickAndDragListener listener) {
    this.listener = listener;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        downY = event.getY();
        dragging = true;
        break;
      case MotionEvent.ACTION_MOVE:
        if (dragging
            && (Math.abs(downX - event.getX()) > 10 || Math.abs(downY - event.getY()) > 10)) {
          if (listener != null) {
            listener.onDrag(this);
          }
          dragging = false;
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging && listener != null) {
          listener.onClick(this);
        }
        break;
    }
    // Consuming every event keeps the following move and up events coming to this view.
    return true;
  }

  public interface ClickAndDragListener {
    void onDrag(DraggableShadowTextView view);

    void onClick(DraggableShadowTextView view);
  }
}
