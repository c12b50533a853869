package com.jd.picturemaster.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts of the picture-master pages (and the pages that borrow them). */
public class ToastUtil {

    public static void showToastDefault(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
