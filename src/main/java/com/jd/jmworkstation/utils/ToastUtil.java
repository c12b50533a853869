package com.jd.jmworkstation.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * The older app's toast helper (absent from the tree, written with the members its screens call):
 * a short system toast of the text.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId));
        }
    }

    /** The older form with a duration and an icon flag: a short toast of the text all the same. */
    public static void show(Context context, int resId, int duration, boolean withIcon) {
        show(context, resId);
    }

    /** The older forms with a duration (and an icon flag): a short toast of the text all the same. */
    public static void show(Context context, CharSequence text, int duration) {
        show(context, text);
    }

    public static void show(Context context, CharSequence text, int duration, boolean withIcon) {
        show(context, text);
    }

    public static void showToast(Context context, CharSequence text) {
        if (context != null && text != null) {
            Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
