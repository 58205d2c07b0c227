/*
 * Measures a vertical or horizontal grid so the RecyclerView can wrap its content instead of
 * filling its parent. onMeasure asks the recycler for every adapter position and has measureItem
 * measure that view with its margins. measureItem writes the result into the shared measuredSizes
 * array, which onMeasure reads right after each call. Along the scroll axis, only the first item
 * of each row or column is summed. Across it, the first item's size is used, and an EXACTLY spec
 * from the parent overrides either total.
 */
package io.primas.ui.report;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class GridImageLayoutManager extends GridLayoutManager {
    /**
     * Reused buffer: slot 0 holds width plus left and right margins, slot 1 holds height plus top
     * and bottom margins. When measureItem measures nothing (null view or an exception), the slots
     * keep the previous item's values, or zeros before the first item.
     */
    private int[] measuredSizes = new int[2];
    /**
     * This state is never handed to the recycler; measureItem compares positions against the
     * layout manager's item count instead.
     */
    private final RecyclerView.State state = new RecyclerView.State();

    public GridImageLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthType = View.MeasureSpec.getMode(widthSpec);
        int heightType = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;
        int itemCount = getItemCount();
        int spanCount = getSpanCount();
        // Adds up the first item of every row (or column) along the scroll direction
        for (int i = 0; i < itemCount; ++i) {
            // Both specs use UNSPECIFIED mode, so getChildMeasureSpec lets WRAP_CONTENT children
            // take their natural size.
            measureItem(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), this.measuredSizes);
            if (getOrientation() == OrientationHelper.HORIZONTAL) {
                // Only positions divisible by spanCount start a new column. With spanCount 4 and 6
                // items, only items 0 and 4 add to the width, so each column is assumed as wide as
                // its first item.
                if (i % spanCount == 0) {
                    width += this.measuredSizes[0];
                }
                if (i == 0) {
                    height = this.measuredSizes[1];
                }
            } else {
                // Vertical case, e.g. spanCount 4 and 9 items: rows start at 0, 4 and 8, so height
                // = h0 + h4 + h8 and width is item 0's width.
                if (i % spanCount == 0) {
                    height += this.measuredSizes[1];
                }
                if (i == 0) {
                    width = this.measuredSizes[0];
                }
            }
        }
        // In AT_MOST and UNSPECIFIED modes the summed content size is used unchanged.
        if (widthType == View.MeasureSpec.EXACTLY) {
            width = widthSize;
        }
        if (heightType == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Positions at or past getItemCount() are skipped. Any exception is printed and swallowed,
     * leaving measuredSizes as it was. Padding is subtracted through getChildMeasureSpec so the
     * child spec matches what layout will give it.
     */
    private void measureItem(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredSizes) {
        if (position < getItemCount()) {
            try {
                View view = recycler.getViewForPosition(position);
                if (view != null) {
                    RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), p.width);
                    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                    view.measure(childWidthSpec, childHeightSpec);
                    measuredSizes[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                    measuredSizes[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                    // Returns the view to the recycler's pool so the later layout pass can reuse
                    // it rather than inflating again.
                    recycler.recycleView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
