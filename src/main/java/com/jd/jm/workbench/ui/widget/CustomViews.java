package com.jd.jm.workbench.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.jm.workbench.R;

/** Rows built in code (absent from the tree, written from the promotion detail that calls it). */
public final class CustomViews {

    private CustomViews() {
    }

    /** Adds a row "label  value" in the given colours to the parent, with a line under it when asked. */
    public static View createListBars(Context context, LinearLayout parent, String label, String value, int labelColor,
                                      int valueColor, boolean showLine) {
        View row = LayoutInflater.from(context).inflate(R.layout.promotion_list_bar, parent, false);
        TextView labelView = row.findViewById(R.id.tv_bar_label);
        TextView valueView = row.findViewById(R.id.tv_bar_value);
        labelView.setText(label);
        labelView.setTextColor(labelColor);
        valueView.setText(value);
        valueView.setTextColor(valueColor);
        row.findViewById(R.id.v_bar_line).setVisibility(showLine ? View.VISIBLE : View.GONE);
        parent.addView(row);
        return row;
    }
}
