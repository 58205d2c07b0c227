/*
 * Adds swipe-to-reveal row handling to RefreshListAdapter by forwarding each
 * SwipeItemMangerInterface method unchanged to one SwipeItemRecyclerMangerImpl. The manager is
 * built with this adapter, so it holds the adapter while it tracks which rows are open and which
 * mode applies. Callers and swipe layouts use the adapter, and the manager's state stays the
 * single record of open items; subclasses still supply the list behaviour.
 */
package io.primas.widget.refresh;

import android.support.v7.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.List;

public abstract class RefreshListSwipeAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RefreshListAdapter<T, VH>
        implements SwipeItemMangerInterface {

    /**
     * Created with the adapter itself when the adapter is constructed; public, so code outside can
     * also call it directly.
     */
    public SwipeItemRecyclerMangerImpl swipeItemManager = new SwipeItemRecyclerMangerImpl(this);

    public void closeAllSwipeItems() {
        swipeItemManager.closeAllItems();
    }

    /**
     * Closes every other open layout and leaves only this one as it is.
     */
    public void attachSwipeLayout(SwipeLayout layout) {
        swipeItemManager.closeAllExcept(layout);
    }

    // SwipeItemMangerInterface: handed to the manager.

    @Override
    public void openItem(int position) {
        swipeItemManager.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        swipeItemManager.closeItem(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        swipeItemManager.closeAllExcept(layout);
    }

    @Override
    public void closeAllItems() {
        swipeItemManager.closeAllItems();
    }

    @Override
    public List<Integer> getOpenItems() {
        return swipeItemManager.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return swipeItemManager.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        swipeItemManager.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return swipeItemManager.isOpen(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return swipeItemManager.getMode();
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        swipeItemManager.setMode(mode);
    }
}
