package com.jd.push;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * One toast at a time, at a distance from the screen's bottom.
 */
public class ToastUtils {
    private static Toast toast;

    public static void show(Context context, String text, int yOffset) {
        if (context == null) {
            return;
        }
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
