package jd.dd.waiter.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the chat runtime's activity checks: whether a screen is closing or closed, and
 * whether a page's screen is still open.
 */
public final class DDActivityUtils {

    private DDActivityUtils() {
    }

    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityAlive(Fragment fragment) {
        return fragment != null && fragment.isAdded() && !isFinishing(fragment.getActivity());
    }
}
