/*
 * Adds spacing between items of a RecyclerView that uses a LinearLayoutManager. Every item except
 * the one at adapter position 0 gets a fixed offset, and which sides get it depends on the list's
 * orientation.
 */
package io.primas.ui.detail.group.manage.manager;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalSpace;
    private int verticalSpace;

    public SpaceItemDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The parent's layout manager must be a LinearLayoutManager or a subclass, or this cast
        // throws; when no layout manager is set, no offsets are applied.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager != null) {
            if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
                if (parent.getChildAdapterPosition(view) != 0) {// 第一个项不上间距
                    outRect.top = verticalSpace;
                    outRect.left = horizontalSpace;
                    outRect.right = horizontalSpace;
                }
            }else {
                // In a horizontal list the right side gets no offset, so each gap between
                // neighbours comes from the later item's left offset.
                if (parent.getChildAdapterPosition(view) != 0) {// 第一个项不上间距
                    outRect.top = verticalSpace;
                    outRect.left = horizontalSpace;
                    outRect.bottom = verticalSpace;
                }
            }
        }
    }
}
