/*
 * Holds the list items in an ArrayList and forwards each change to the adapter attached by
 * RefreshListAdapter.setData. Single adds and removes become position-specific notifications, bulk
 * changes a full data-set change, and item updates a changed row. With no adapter attached,
 * changes are stored without notifying.
 */
package io.primas.widget.refresh;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RefreshListData<T> {

    private ArrayList<T> items = new ArrayList<>();
    private RefreshListAdapter adapter;


    void setAdapter(RefreshListAdapter adapter) {
        this.adapter = adapter;
    }

    public int size() {
        return items != null ? items.size() : 0;
    }

    public T get(int pos) {
        return items != null ? items.get(pos) : null;
    }

    public void add(T object) {
        // Null objects are ignored. The new item's index is the last position in the list.
        if (object != null && items.add(object) && adapter != null) {
            adapter.onDataInserted(items.size() - 1);
        }
    }

    public boolean remove(T object) {
        // indexOf finds the first equal item, so among duplicates only the first one is removed.
        int pos = object == null ? -1 : items.indexOf(object);
        boolean removed;
        if (pos < 0 || items.remove(pos) == null) {
            removed = false;
        } else {
            removed = true;
            if (adapter != null) {
                adapter.onDataRemoved(pos);
            }
        }
        return removed;
    }

    public List<T> getItems() {
        // Returns the backing list itself, so changes made through it send no notifications.
        return items;
    }

    public void addAll(Collection<T> collection) {
        if (collection != null && collection.size() > 0) {
            items.addAll(collection);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Unlike addAll, this always notifies, even when the new collection is null or empty and the
     * list ends up cleared.
     */
    public void replaceAll(Collection<T> collection) {
        items.clear();
        if (collection != null && collection.size() > 0) {
            items.addAll(collection);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshItem(RefreshListFragment.ItemRefresher<T> updater) {
        refreshItemNotify(updater, true);
    }

    public void refreshItemNotify(RefreshListFragment.ItemRefresher<T> updater, boolean notify) {
        if (updater != null) {
            // The position is a data index. An out-of-range index makes get throw, and a null item
            // at that index is skipped without calling update.
            int index = updater.getPosition();
            boolean update = false;
            T e = get(index);
            if (e != null) {
                e = updater.update(e);
                items.set(index, e);
                update = true;
            }
            if (update && notify && adapter != null) {
                adapter.notifyItemChanged(index);
            }
        }
    }

}
