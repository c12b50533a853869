package jd.dd.waiter.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Checks that a screen is still there when an answer or a delayed message arrives: the chat's screens drop
 * late work for a screen that is gone.
 */
public class AsyncUtils {

    /** True when the activity is null, finishing or destroyed. */
    public static boolean checkInValid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /** True when the fragment is null, not added, or its activity is gone. */
    public static boolean checkInValid(Fragment fragment) {
        return fragment == null || !fragment.isAdded() || fragment.isDetached() || checkInValid(fragment.getActivity());
    }
}
