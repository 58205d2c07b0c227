/*
 * Keeps a TextView's text at the largest pixel size between minTextSize and maxTextSize that fits
 * its content width within maxLines. autofit runs on every text change, every layout change and
 * every setter call, checks sizes on a scratch paint copied from the view's, and only then sets
 * the view's size and tells the listeners. textSize remembers the size the view was given, which
 * disabling puts back.
 */
package io.primas.widget.text;

import android.content.res.Resources;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shrinks a TextView's text size, between a minimum and the size the view was given, until the
 * text fits the view's width within its maximum number of lines; it refits on every text or
 * layout change.
 */
public class AutoFitHelper {

    private static final int DEFAULT_MIN_TEXT_SIZE = 8; // sp
    /**
     * In pixels: the search stops once the gap between its bounds is at most this.
     */
    private static final float DEFAULT_PRECISION = 0.5f;

    public interface OnTextSizeChangeListener {
        void onTextSizeChange(float textSize, float oldTextSize);
    }

    private final TextView textView;
    private final TextPaint paint = new TextPaint();
    private float textSize;
    private int maxLines;
    private float minTextSize;
    private float maxTextSize;
    private float precision = DEFAULT_PRECISION;
    private boolean enabled;
    /**
     * True only while autofit is setting the view's size, so that autofit and setTextSize calls
     * made during that step return at once.
     */
    private boolean fitting;
    /**
     * Created on the first added listener; null means none.
     */
    private List<OnTextSizeChangeListener> listeners;

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            autofit();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private final View.OnLayoutChangeListener layoutListener =
            (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> autofit();

    public static AutoFitHelper create(TextView view) {
        return create(view, null, 0);
    }

    /**
     * The helper comes back enabled, so its listeners are attached and the text is fitted straight
     * away.
     */
    public static AutoFitHelper create(TextView view, AttributeSet attrs, int defStyle) {
        AutoFitHelper helper = new AutoFitHelper(view);
        helper.setEnabled(true);
        return helper;
    }

    private AutoFitHelper(TextView view) {
        textView = view;
        textSize = view.getTextSize();
        maxTextSize = textSize;
        // A max line count of zero or less is treated as one line, which fits measures as a single
        // run of text.
        maxLines = view.getMaxLines() > 0 ? view.getMaxLines() : 1;
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_MIN_TEXT_SIZE,
                view.getResources().getDisplayMetrics());
    }

    public AutoFitHelper addOnTextSizeChangeListener(OnTextSizeChangeListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
        return this;
    }

    public AutoFitHelper setEnabled(boolean enabled) {
        // Acting only on a real change keeps the watcher and layout listener from being added
        // twice.
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                textView.addTextChangedListener(textWatcher);
                textView.addOnLayoutChangeListener(layoutListener);
                autofit();
            } else {
                textView.removeTextChangedListener(textWatcher);
                textView.removeOnLayoutChangeListener(layoutListener);
                // Undoes any shrinking by restoring the last size the view was given.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    public AutoFitHelper setMaxTextSize(float size) {
        return setMaxTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public AutoFitHelper setMaxTextSize(int unit, float size) {
        // Converted with the view's display metrics; the refit does nothing while disabled.
        maxTextSize = toPixels(unit, size);
        autofit();
        return this;
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    public AutoFitHelper setMinTextSize(float size) {
        return setMinTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public AutoFitHelper setMinTextSize(int unit, float size) {
        minTextSize = toPixels(unit, size);
        autofit();
        return this;
    }

    public float getPrecision() {
        return precision;
    }

    public AutoFitHelper setPrecision(float precision) {
        // Example: min 16 px, max 48 px and precision 0.5 need six halvings, because 32 / 2^6 =
        // 0.5.
        this.precision = precision;
        autofit();
        return this;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public AutoFitHelper setMaxLines(int lines) {
        maxLines = lines;
        autofit();
        return this;
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * The size the view is given is the largest the text may take.
     */
    public void setTextSize(int unit, float size) {
        // Skipped while autofit is setting the view's size, so a fitted size is never taken as the
        // size the view was given.
        if (fitting) {
            return;
        }
        textSize = toPixels(unit, size);
        maxTextSize = textSize;
        autofit();
    }

    private float toPixels(int unit, float size) {
        Resources r = textView.getResources();
        return TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
    }

    private void autofit() {
        if (!enabled || fitting) {
            return;
        }
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        CharSequence text = textView.getText();
        // Before the first layout the width is zero, so nothing changes until a later layout
        // change calls this again.
        if (width <= 0 || text == null || text.length() == 0) {
            return;
        }
        float oldSize = textView.getTextSize();
        float size = maxTextSize;
        paint.set(textView.getPaint());
        paint.setTextSize(size);
        // Text that fits at full size skips the search entirely.
        if (!fits(text, width)) {
            // Binary search for the largest size that fits, down to the given precision.
            float low = minTextSize;
            float high = maxTextSize;
            // Starts at the minimum, which is never itself tested: if no midpoint fits, the
            // minimum is used even though the text may overflow.
            size = low;
            while (high - low > precision) {
                float mid = (low + high) / 2;
                paint.setTextSize(mid);
                if (fits(text, width)) {
                    // Example: min 16, max 48. Mid 32 fits, so low is 32. Mid 40 fails, so high is
                    // 40. It narrows until the gap is at most precision and keeps the last size
                    // that fit.
                    size = mid;
                    low = mid;
                } else {
                    high = mid;
                }
            }
        }
        // Only a real change sets the size and notifies the listeners, so a fit that a relayout
        // sets off finds the same size and stops there.
        if (size != oldSize) {
            fitting = true;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            fitting = false;
            if (listeners != null) {
                for (OnTextSizeChangeListener listener : listeners) {
                    // Both sizes are in pixels.
                    listener.onTextSizeChange(size, oldSize);
                }
            }
        }
    }

    /**
     * A single line compares the text's full width. More lines wrap it in a StaticLayout at that
     * width and count the lines.
     */
    private boolean fits(CharSequence text, int width) {
        if (maxLines == 1) {
            return paint.measureText(text, 0, text.length()) <= width;
        }
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                1.0f, 0.0f, true);
        return layout.getLineCount() <= maxLines;
    }
}
