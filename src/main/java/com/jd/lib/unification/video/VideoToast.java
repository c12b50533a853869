package com.jd.lib.unification.video;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * The video screens' notices: one at a time, yOffset px above the bottom; cancel takes it away.
 */
public class VideoToast {
    private static Toast toast;

    public static void showToast(Context context, String text, int yOffset) {
        cancel();
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
