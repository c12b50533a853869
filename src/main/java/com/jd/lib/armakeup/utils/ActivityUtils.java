/*
 * Posts a UiTask to the main thread of an Activity, or of a Fragment's host Activity. The task is
 * dropped when either argument is null or the Activity is finishing; from the main thread,
 * runOnUiThread runs it at once.
 */
package com.jd.lib.armakeup.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class ActivityUtils {
    public static void runOnActivity(Activity activity, final UiTask task) {
        if (activity != null && task != null) {
            if (!activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        task.run();
                    }
                });
            }
        }
    }

    public static void runOnFragment(Fragment fragment, final UiTask task) {
        if (fragment != null && task != null) {
            Activity activity = fragment.getActivity();
            // These checks happen only when posting, so the task still runs if the Activity starts
            // finishing or the fragment detaches before the queued Runnable executes.
            if (activity != null && !activity.isFinishing() && fragment.isAdded()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        task.run();
                    }
                });
            }
        }
    }

    public interface UiTask {
        void run();
    }
}
