package com.talrinor.payment.quanotor.widget.picker.adapter;

import android.content.Context;

/**
 * A wheel of the given items, each shown by its text.
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items, int itemResource, int itemTextResource) {
        super(context, itemResource, itemTextResource);
        this.items = items;
    }

    @Override
    protected CharSequence getItemText(int index) {
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
