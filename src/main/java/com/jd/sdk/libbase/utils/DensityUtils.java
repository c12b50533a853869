package com.jd.sdk.libbase.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.DimenRes;

import app.context.AppContext;

/**
 * Unit conversions and screen sizes for the chat SDK's views. The calls without a context read the
 * application's resources (the one ImBaseLib.initialize was given).
 */
public class DensityUtils {

    private static DisplayMetrics metrics(Context context) {
        Context ctx = context != null ? context : AppContext.getContext();
        return ctx.getResources().getDisplayMetrics();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context)) + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /** A dimension already in pixels (as Resources.getDimension gives it), rounded to whole pixels. */
    public static int toPx(Context context, float px) {
        return (int) (px + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics(context)) + 0.5f);
    }

    public static int getDimensionPixelSize(@DimenRes int resId) {
        return AppContext.getContext().getResources().getDimensionPixelSize(resId);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenWidth() {
        return getScreenWidth(null);
    }

    public static int getDisplayWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(null);
    }
}
