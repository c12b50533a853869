package com.jd.jmworkstation.utils;

import android.content.Context;

import com.jd.jmworkstation.App;

/**
 * The older screens' toast helper under the name of another version (absent from the tree, written
 * with the members they call): the toasts of ToastUtil; the form with an icon (a drawable) shows the
 * text with the app's context.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String text) {
        ToastUtil.show(App.getContext(), text);
    }

    public static void showToast(Context context, String text) {
        ToastUtil.show(context, text);
    }

    public static void showToast(Context context, int resId, int duration, boolean withIcon) {
        ToastUtil.show(context, resId, duration, withIcon);
    }

    public static void showToast(Context context, String text, int duration, boolean withIcon) {
        ToastUtil.show(context, text, duration, withIcon);
    }

    public static void showToast(int iconRes, String text) {
        ToastUtil.show(App.getContext(), text);
    }
}
