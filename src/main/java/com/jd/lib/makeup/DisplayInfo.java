/*
 * Immutable snapshot of an activity's display rotation, a Surface.ROTATION_ value, and its display
 * metrics. Builder reads both from the activity's default display when build runs.
 * CameraManager.getCameraRotation uses the rotation to orient the camera preview.
 */
package com.jd.lib.makeup;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class DisplayInfo {

    /**
     * 屏幕展示信息
     */
    private final DisplayMetrics displayMetrics;

    /**
     * 窗口显示的方向
     */
    private final int rotation;

    public DisplayMetrics getDisplayMetrics() {
        return displayMetrics;
    }

    public int getRotation() {
        return rotation;
    }

    private DisplayInfo(int rotation, DisplayMetrics displayMetrics) {
        this.rotation = rotation;
        this.displayMetrics = displayMetrics;
    }

    public static final class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public final DisplayInfo build() {
            // Values are read once here and do not follow later rotation, so a new snapshot must
            // be built after the display turns.
            return new DisplayInfo(getRotation(), getDisplayMetrics());
        }

        public final DisplayMetrics getDisplayMetrics() {
            WindowManager windowManager = activity.getWindowManager();
            // Returns null metrics when the activity has no window manager or default display;
            // getRotation returns 0, which is ROTATION_0, in the same cases.
            if (windowManager == null) return null;
            Display display = windowManager.getDefaultDisplay();
            if (display == null) return null;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            return displayMetrics;
        }

        public final int getRotation() {
            WindowManager windowManager = activity.getWindowManager();
            if (windowManager == null) return 0;
            Display display = windowManager.getDefaultDisplay();
            if (display == null) return 0;
            return display.getRotation();
        }
    }
}
