package me.evvedor.navigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The navigation bar as a view of a layout: a horizontal row that holds the bar's items.
 */
public class NavigationBarView extends LinearLayout {

    public NavigationBarView(Context context) {
        this(context, null);
    }

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
