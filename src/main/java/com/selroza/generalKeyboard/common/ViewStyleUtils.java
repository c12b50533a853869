/*
 * Builds rounded, state-dependent backgrounds for views and sets the activity status bar color.
 * Both background setters turn three colors into rounded rectangles with the radius from
 * R.dimen.common_static_radius_button. They pass these to createStateDrawable, which combines them
 * into one pressed, normal and disabled selector. One setter takes color ints; the other parses
 * color strings and derives missing pressed and disabled colors from the normal one. The status
 * bar methods first clear translucent status and enable system bar background drawing, which the
 * window needs before a status bar color takes effect.
 */
package com.selroza.generalKeyboard.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * View样式工具类
 */
public class ViewStyleUtils {

    /**
     * 设置view背景，状态为：默认-按下-禁用
     */
    public static void setDrawableBackground(View view, Context context, int defaultColor,
                                             int pressColor,
                                             int disableColor) {
        // A color of 0 returns here without setting a background.
        if (null == view || null == context || 0 == defaultColor || 0 == disableColor || 0 == pressColor) {
            return;
        }
        Drawable backgroundNormal = createRoundedDrawable(defaultColor, context.getResources()
                .getDimension(R.dimen.common_static_radius_button));
        Drawable backgroundPressed = createRoundedDrawable(pressColor, context.getResources()
                .getDimension(R.dimen.common_static_radius_button));
        Drawable backgroundDisable = createRoundedDrawable(disableColor, context.getResources()
                .getDimension(R.dimen.common_static_radius_button));

        Drawable drawable = createStateDrawable(backgroundNormal, backgroundPressed,
                backgroundDisable);
        view.setBackground(drawable);
    }

    /**
     * 根据颜色字符串设置圆角背景，状态为：默认-按下-禁用
     */
    public static void setStateBackgroundFromColors(View view, Context context, String colorNormal,
                                                    String colorPress, String colorDisable) {
        // Only the normal color is required; an empty press or disable string is filled in below.
        if (TextUtils.isEmpty(colorNormal) || null == view || null == context) {
            return;
        }
        // A malformed color string makes Color.parseColor throw; the catch then leaves the view's
        // background unchanged.
        try {
            int defaultColor = Color.parseColor(colorNormal);
            int pressColor;
            if (TextUtils.isEmpty(colorPress)) {
                // The pressed color mixes in 5% black, e.g. white FFFFFF gives about F2F2F2.
                pressColor = ColorUtils.blendARGB(defaultColor, Color.BLACK, 0.05f);
            } else {
                pressColor = Color.parseColor(colorPress);
            }
            int disableColor;
            if (TextUtils.isEmpty(colorDisable)) {
                // The disabled color sits halfway to light gray, e.g. white gives about E5E5E5.
                disableColor = ColorUtils.blendARGB(defaultColor, Color.LTGRAY, 0.5f);
            } else {
                disableColor = Color.parseColor(colorDisable);
            }

            Drawable backgroundNormal = createRoundedDrawable(defaultColor, context.getResources()
                    .getDimension(R.dimen.common_static_radius_button));
            Drawable backgroundPressed = createRoundedDrawable(pressColor, context.getResources()
                    .getDimension(R.dimen.common_static_radius_button));
            Drawable backgroundDisable = createRoundedDrawable(disableColor, context.getResources()
                    .getDimension(R.dimen.common_static_radius_button));

            Drawable backgroundSelector = createStateDrawable(backgroundNormal, backgroundPressed,
                    backgroundDisable);

            view.setBackground(backgroundSelector);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 右侧圆角的背景
     */
    public static Drawable createCornerDrawable(Context context, String color) {
        // Unlike setStateBackgroundFromColors, a malformed non-empty string is not caught here, so
        // Color.parseColor throws to the caller.
        if (TextUtils.isEmpty(color)) {
            return null;
        }

        int c = Color.parseColor(color);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        float radius = context.getResources().getDimension(R.dimen.common_static_radius_page);
        // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two right corners are rounded.
        drawable.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
        drawable.setColor(c);

        return drawable;
    }

    /**
     * 构造圆角
     */
    private static Drawable createRoundedDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * 根据按钮状态构造背景
     */
    private static Drawable createStateDrawable(Drawable backgroundNormal,
                                                Drawable backgroundPressed,
                                                Drawable backgroundDisable) {
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so the enabled-and-pressed
        // case is listed before the plain enabled one.
        drawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                backgroundPressed);
        drawable.addState(
                new int[]{android.R.attr.state_enabled, -android.R.attr.state_pressed},
                backgroundNormal);
        // Any disabled view, selected or not, shows the disabled background.
        drawable.addState(
                new int[]{-android.R.attr.state_enabled},
                backgroundDisable);
        // Wrapped so the result can be tinted through DrawableCompat on older API levels too.
        return DrawableCompat.wrap(drawable);
    }

    /**
     * Returns the window's status bar color, or white below Lollipop, where the window has no such
     * setting. It also changes the window flags as a side effect, the same way setStatusBarColor
     * does.
     */
    @ColorInt
    public static int getStatusBarColor(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            return window.getStatusBarColor();
        }
        return Color.WHITE;
    }

    /**
     * 设置activity状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, @ColorRes int color) {
        // Below Lollipop the call does nothing; color is a resource id, resolved to a color int
        // here with getColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(color));
        }
    }

    /**
     * 设置activity状态栏颜色。在等待delay时间后，才设置。
     */
    public static void setStatusBarColorDelayed(final Activity activity,
                                                @ColorRes final int color, long delay) {
        // A delay of zero or less sets nothing at all, not even immediately.
        if (delay <= 0) {
            return;
        }
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread; the activity stays referenced until the runnable
        // runs.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setStatusBarColor(activity, color);
            }
        }, delay);
    }
}
