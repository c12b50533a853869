package jd.dd.waiter.ui.helper;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Stand-in for the chat runtime's screen helper: a chat screen's window resizes for the keyboard.
 */
public final class UiHelper {

    private UiHelper() {
    }

    public static void attach(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
