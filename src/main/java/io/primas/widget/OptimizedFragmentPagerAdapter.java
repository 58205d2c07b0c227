package io.primas.widget;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * FragmentPagerAdapter that caches the instantiated fragments by position,
 * so getItem() reuses them instead of creating new ones.
 */

public abstract class OptimizedFragmentPagerAdapter extends FragmentPagerAdapter {

    private SparseArray<Fragment> fragments = new SparseArray<>();

    public OptimizedFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The cache is filled only in instantiateItem and emptied on notifyDataSetChanged, so a
        // miss here always builds a new fragment through createFragment.
        Fragment result = fragments.get(position);
        if (result != null) {
            return result;
        }
        result = createFragment(position);
        return result;
    }


    @Override
    public void notifyDataSetChanged() {
        // Clearing first makes getItemPosition return POSITION_NONE for every old fragment, so the
        // pager drops and rebuilds all pages.
        fragments.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The returned index is a slot in the SparseArray, not the key, so it equals the position
        // only while the cached positions run unbroken from 0.
        final int len = fragments.size();
        for (int i = 0; i < len; i++) {
            if (fragments.valueAt(i) == object) {
                return i;
            }
        }
        return POSITION_NONE;
    }


    /**
     * Get the ID that identifies the item at the given position.
     *
     * @param position Adapter position to query
     * @return the ID of the item
     */
    protected abstract long resolveItemId(int position);

    /**
     * Delegates to {@link #resolveItemId(int)}.
     *
     * @param pos the position to resolve
     * @return the ID of the item
     */
    @Override
    public final long getItemId(int pos) {
        return resolveItemId(pos);
    }

    public abstract Fragment createFragment(int position);


    /*
     * Caches the fragment under its position.
     */
    @Override
    @NonNull
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the FragmentManager already holds, so caching here
        // also records pages it restored.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

}
