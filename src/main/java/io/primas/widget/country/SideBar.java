/*
 * Draws a column of index letters spread evenly over the view's height and maps a touch's vertical
 * position to the letter in that slot. Down and move events report a letter only when it differs
 * from the last one reported. Up or cancel clears that memory and reports the release, so each new
 * touch reports its first letter again.
 */
package io.primas.widget.country;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Vertical index of letters beside the country list; touching or dragging over it reports the
 * letter under the finger, and lifting the finger reports the release.
 */
public class SideBar extends View {

    /**
     * Public and mutable; both drawing and touch mapping divide the height by its current size.
     */
    public final List<String> letters = new ArrayList<>(Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"));

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener onLetterChangeListener;
    private int touchedIndex = -1;

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);

        void onLetterReleased();
    }

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void addLetter(String letter, int position) {
        // ArrayList.add throws IndexOutOfBoundsException for a position past the end; after a
        // successful insert, the view redraws with the extra slot.
        letters.add(position, letter);
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.onLetterChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        // With 26 letters on a 520 px view, each slot is 20 px. Subtracting half of ascent plus
        // descent centres each glyph on its slot's middle, so A sits around y 10.
        float itemHeight = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            float y = itemHeight * i + itemHeight / 2 - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout the height is zero, and the index computation below would divide by it.
        if (letters.isEmpty() || getHeight() == 0) {
            return super.onTouchEvent(event);
        }
        // The finger's fraction of the height picks the slot: y 105 on 520 px with 26 letters
        // gives 5.25, so index 5, which is F. The clamp keeps drags above or below the view on A
        // or Z.
        int index = (int) (event.getY() / getHeight() * letters.size());
        index = Math.max(0, Math.min(letters.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Only a change of letter is reported, so dragging within one letter stays quiet.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (onLetterChangeListener != null) {
                        onLetterChangeListener.onLetterChanged(letters.get(index));
                    }
                }
                // Returning true for down keeps the rest of the gesture's events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (onLetterChangeListener != null) {
                    onLetterChangeListener.onLetterReleased();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
