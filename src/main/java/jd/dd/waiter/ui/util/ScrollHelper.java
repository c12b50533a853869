package jd.dd.waiter.ui.util;

import android.view.View;

/**
 * Whether a view can still scroll against a finger that moves by the given direction (its sign):
 * a finger moving right (positive) scrolls the content towards its start.
 */
public final class ScrollHelper {

    private ScrollHelper() {
    }

    public static boolean canScrollHorizontally(View view, int direction) {
        return view.canScrollHorizontally(-direction);
    }

    public static boolean canScrollVertically(View view, int direction) {
        return view.canScrollVertically(-direction);
    }
}
