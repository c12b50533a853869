package com.talrinor.payment.quanotor.widget.picker.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A wheel of text rows: each row is the layout itemResource, its text shown in the TextView
 * itemTextResource.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    private static final int DEFAULT_TEXT_SIZE = 18;

    protected final Context context;
    private final int itemResource;
    private final int itemTextResource;
    private int textSize = DEFAULT_TEXT_SIZE;

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    protected abstract CharSequence getItemText(int index);

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    protected void configureTextView(TextView view) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        View view = cachedView != null ? cachedView
                : LayoutInflater.from(context).inflate(itemResource, parent, false);
        TextView textView = view.findViewById(itemTextResource);
        if (textView != null) {
            textView.setText(getItemText(index));
            configureTextView(textView);
        }
        return view;
    }
}
