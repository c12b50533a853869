package com.jd.jmworkstation.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small drop-down menu of titled items with icons (absent from the tree, written from its caller,
 * the order menu): it shows below the view it is shown at, and a click on an item closes it and
 * tells the screen that opened it (a PopupMenuListener) the item's position and title.
 */
public class PopupMenu {

    /** Hears which item of the menu was clicked. */
    public interface PopupMenuListener {
        void onPopupItemClick(int position, String menuTitle);
    }

    private final PopupWindow window;

    public PopupMenu(Context context, final String[] titles, int[] icons) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFF333333);
        final PopupMenuListener listener = context instanceof PopupMenuListener ? (PopupMenuListener) context : null;
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            TextView item = new TextView(context);
            item.setText(titles[i]);
            item.setTextColor(0xFFFFFFFF);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding, padding);
            item.setCompoundDrawablePadding(padding / 2);
            if (icons != null && i < icons.length) {
                item.setCompoundDrawablesWithIntrinsicBounds(icons[i], 0, 0, 0);
            }
            final int position = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                    if (listener != null) {
                        listener.onPopupItemClick(position, titles[position]);
                    }
                }
            });
            list.addView(item);
        }
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
    }

    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }
}
