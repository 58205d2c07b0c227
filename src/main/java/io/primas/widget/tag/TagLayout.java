/*
 * Lays out CheckBox children left to right and starts a new row when the next child would cross
 * the right padding edge. onMeasure and onLayout run the same wrapping walk, one to size the view
 * and one to place the children, so rows match when layout gets the measured width. One spacing
 * value separates tags in a row and rows from each other.
 */
package io.primas.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out in rows that wrap at the right edge. Each tag can be checked by a tap; the
 * publish screens read the checked ones, the article screen only shows them.
 */
public class TagLayout extends ViewGroup {

    private final int spacing;

    public TagLayout(Context context) {
        this(context, null);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp converted to pixels once, for the gap between tags and the gap between rows.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Adds one tag view per text after the tags already shown.
     */
    public void setTags(String[] tags) {
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            CheckBox view = new CheckBox(getContext());
            view.setText(tag);
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Removes every tag.
     */
    public void reset() {
        removeAllViews();
    }

    /**
     * Texts of checked CheckBox children in child order, so the same text appears twice if two
     * such tags are checked; other children are skipped, and the list is empty if none is checked.
     */
    public List<String> getCheckedTags() {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CheckBox && ((CheckBox) child).isChecked()) {
                tags.add(((CheckBox) child).getText().toString());
            }
        }
        return tags;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width nothing wraps and everything sits in one row, and the view's
        // width becomes widest plus right padding.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x check keeps a child wider than the row on a row of its own instead of leaving
            // an empty row first. Example: row limit 300, x = 200, w = 120 gives 320 > 300, so it
            // wraps.
            if (!unbounded && x + w > maxWidth - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // x carries a trailing gap, but the wrap test uses x + w, so the last tag in a row
            // needs no room for a gap after it.
            x += w + spacing;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // y is the top of the last row, so its height plus bottom padding closes the total;
        // resolveSize then applies the height spec.
        int height = y + rowHeight + getPaddingBottom();
        setMeasuredDimension(unbounded ? widest + getPaddingRight() : maxWidth,
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge taken from the bounds actually given, not from the measure spec.
        int maxWidth = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x + w > maxWidth && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            // Children keep their measured size and share the row's top edge, so shorter tags
            // leave space below them.
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
