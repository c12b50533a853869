/*
 * Reports whether an activity should be treated as gone.
 */
package com.fenrelin.biz.common;

import android.app.Activity;

public class BizUtils {

    public static boolean activityDestoryed(Activity activity) {
        // Activity.isDestroyed exists only from API level 17, so older versions check finishing
        // alone.
        if (DeviceHelper.getAndroidSDKVersion() >= 17) {
            return activity.isFinishing() || activity.isDestroyed();
        } else {
            return activity.isFinishing();
        }
    }
}
