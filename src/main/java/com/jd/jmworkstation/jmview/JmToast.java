package com.jd.jmworkstation.jmview;

import android.content.Context;

import com.jd.jmworkstation.utils.ToastUtil;

/**
 * The app's toast with an icon: the icon's resource id and the text; shown as the app's short toast.
 */
public final class JmToast {

    private JmToast() {
    }

    public static void show(Context context, int iconResId, String text) {
        ToastUtil.show(context, text, android.widget.Toast.LENGTH_SHORT, true);
    }
}
