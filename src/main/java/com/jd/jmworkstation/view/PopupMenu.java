package com.jd.jmworkstation.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The title bar's drop-down menu of the older screens (absent from the tree, written with the calls
 * they make): one row per item (with its icon when one is given) under the anchor; a tapped row
 * closes the menu and goes to the screen, as onItemClick(position, text) (OnItemClickListener) or
 * onPopupItemClick(position, text) (PopupMenuListener), whichever the screen implements.
 */
public class PopupMenu {

    public interface OnItemClickListener {
        void onItemClick(int state, String text);
    }

    public interface PopupMenuListener {
        void onPopupItemClick(int position, String menuTitle);
    }

    private final PopupWindow window;

    public PopupMenu(final Activity activity, final String[] items, int[] icons) {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView row = new TextView(activity);
            row.setText(items[i]);
            row.setTextColor(Color.DKGRAY);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            if (icons != null && i < icons.length) {
                row.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
                row.setCompoundDrawablePadding(pad / 2);
            }
            row.setOnClickListener(v -> {
                window.dismiss();
                if (activity instanceof OnItemClickListener) {
                    ((OnItemClickListener) activity).onItemClick(position, items[position]);
                }
                if (activity instanceof PopupMenuListener) {
                    ((PopupMenuListener) activity).onPopupItemClick(position, items[position]);
                }
            });
            list.addView(row);
        }
    }

    /** Shows the menu under the anchor. */
    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }

    public void dismiss() {
        window.dismiss();
    }

    public boolean isShowing() {
        return window.isShowing();
    }
}
