package com.jm.message.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * A fragment pager adapter whose pages can be added, removed and moved: a page is kept while the
 * subclass still holds an equal page at the position it was shown at, and is dropped otherwise. Only the
 * current page is resumed.
 *
 * @param <T> the page type
 */
public abstract class OpenPagerAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    private final Map<Object, Integer> mShownPositions = new HashMap<>();

    public OpenPagerAdapter(@NonNull FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        mShownPositions.put(item, position);
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mShownPositions.remove(object);
        super.destroyItem(container, position, object);
    }

    /** Whether the page shown is still the page held at that position. */
    protected abstract boolean dataEquals(T oldData, T newData);

    /** The position of the page, or -1 when the adapter no longer holds it. */
    public abstract int getDataPosition(T data);

    /** The page held at the position, or null past the end. */
    protected abstract T getItemData(int position);

    @SuppressWarnings("unchecked")
    @Override
    public int getItemPosition(@NonNull Object object) {
        T page = (T) object;
        int position = getDataPosition(page);
        if (position < 0) {
            return POSITION_NONE;
        }
        T held = getItemData(position);
        Integer shown = mShownPositions.get(object);
        boolean samePlace = shown == null || shown == position;
        return held != null && samePlace && dataEquals(held, page) ? position : POSITION_NONE;
    }
}
