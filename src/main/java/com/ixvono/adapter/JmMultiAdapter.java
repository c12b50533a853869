/*
 * Lets a quick adapter map view types to layout resources through a sparse table. The base adapter
 * receives a placeholder layout id, and each holder is inflated from the layout registered for its
 * view type. Subclasses must call addItemType before any holder is created.
 */
package com.ixvono.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class JmMultiAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * Passed to the base constructor only as a placeholder, because the real layout is resolved
     * per view type.
     */
    private static final int defaultLayoutId = -255;
    public static final int UNDEFINED_LAYOUT_ID = -404;
    private SparseArray<Integer> itemTypeLayouts;

    public JmMultiAdapter(List<T> data) {
        super(defaultLayoutId, data);
    }

    private int getLayoutId(int viewType) {
        // Returns -404 for a type that has no registration. The table is created only by
        // addItemType, so it is null if no type was ever added.
        return itemTypeLayouts.get(viewType, UNDEFINED_LAYOUT_ID);
    }

    /**
     * Registering the same type twice keeps the later layout.
     */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        if (itemTypeLayouts == null) {
            itemTypeLayouts = new SparseArray<>();
        }
        itemTypeLayouts.put(type, layoutResId);
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }
}
