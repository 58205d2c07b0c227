package io.primas.widget.refresh;

import android.support.v7.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;

/**
 * Subclasses get the list adapter plus swipe-item handling through the public manager.
 */
public abstract class RefreshListSwipeAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RefreshListAdapter<T, VH>
        implements SwipeItemMangerInterface {

    /**
     * The manager is built with this adapter, so it exists before any item is bound.
     */
    public SwipeItemRecyclerMangerImpl swipeItemManager = new SwipeItemRecyclerMangerImpl(this);

    public void closeAllSwipeItems() {
        swipeItemManager.closeAllItems();
    }

    public void attachSwipeLayout(SwipeLayout layout) {
        swipeItemManager.closeAllExcept(layout);
    }
}
