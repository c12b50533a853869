package com.weltetia.common.unification.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

/**
 * 沉浸式状态栏: 透明状态栏, 状态栏颜色, 状态栏文字深浅, 状态栏高度
 */
public class UnStatusBarTintUtil {

    /** 当前设置状态栏的页面; init(null) 清除 */
    private static WeakReference<Activity> sCurrent = new WeakReference<>(null);

    public static void init(Activity activity) {
        sCurrent = new WeakReference<>(activity);
    }

    public static Activity getCurrent() {
        return sCurrent.get();
    }

    /** 是否支持设置沉浸式(状态栏颜色与文字深浅) */
    public static boolean isEnable(Activity activity) {
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** 内容延伸到状态栏下, 状态栏透明 */
    public static void defaultSetTranslucent(Activity activity) {
        if (!isEnable(activity)) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 按页面给出的提示设置: 1 浅色背景深色文字, 其他 深色背景浅色文字
     */
    public static void setStatusBar4Base(Activity activity, int hint) {
        if (!isEnable(activity)) {
            return;
        }
        defaultSetTranslucent(activity);
        if (hint == 1) {
            setStatusBarLightMode(activity);
        } else {
            setStatusBarDarkMode(activity);
        }
    }

    /** 深色文字(用于浅色背景); 返回是否设置成功 */
    public static boolean setStatusBarLightMode(Activity activity) {
        if (!isEnable(activity)) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarHelper.notifyModeChanged(true);
        return true;
    }

    /** 浅色文字(用于深色背景); 返回是否设置成功 */
    public static boolean setStatusBarDarkMode(Activity activity) {
        if (!isEnable(activity)) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        StatusBarHelper.notifyModeChanged(false);
        return true;
    }

    public static void setBackgroundColor(Activity activity, int color) {
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /** 默认背景: 白底深色文字, 或 dark 时黑底浅色文字 */
    public static void setDefaultBg(Activity activity, boolean dark) {
        setBackgroundColor(activity, dark ? Color.BLACK : Color.WHITE);
        if (dark) {
            setStatusBarDarkMode(activity);
        } else {
            setStatusBarLightMode(activity);
        }
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** 机型是否为给定型号(忽略大小写与空格) */
    public static boolean equalsModel(String model) {
        String current = Build.MODEL == null ? "" : Build.MODEL.replace(" ", "");
        return model != null && current.equalsIgnoreCase(model.replace(" ", ""));
    }
}
