package com.talrinor.payment.quanotor.widget.picker.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * The items of a wheel: how many, and the row of each.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View cachedView, ViewGroup parent);
}
