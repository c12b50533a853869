package com.weltetia.manto.statusbar;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;

/**
 * Tells views of a mini-program page how tall the status bar of their activity is: a listener
 * that registers gets the height at once (0 when the system names none).
 */
public class StatusBarHelper {

    /** Pages draw under a translucent status bar from Android 5 on. */
    public static final boolean enabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public interface OnStatusBarHeightListener {
        void onStatusBarHeight(int statusBarHeight);
    }

    private final Activity activity;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper of(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public void register(OnStatusBarHeightListener listener) {
        if (listener != null) {
            listener.onStatusBarHeight(getStatusBarHeight());
        }
    }

    private int getStatusBarHeight() {
        Resources resources = activity != null ? activity.getResources() : Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
