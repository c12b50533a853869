package com.jd.lib.armakeup.jack.ui;

import android.content.Context;
import android.widget.Toast;

import com.jd.lib.armakeup.jack.AmApp;

/** Stand-in for the AR make-up SDK's centred toast (see AmApp): the host shows it. */
public class AmToast {

    public static void showToastInCenter(Context context, String msg) {
        showToastInCenter(context, 0, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastInCenter(Context context, String msg, int duration) {
        showToastInCenter(context, 0, msg, duration);
    }

    /** type: 1 an error, 2 a success, 0 plain. */
    public static void showToastInCenter(Context context, int type, String msg, int duration) {
        AmApp.getApp().showToastInCenter(context, type, msg, duration);
    }
}
