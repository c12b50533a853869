/*
 * Static helpers that adjust the status bar. They set a top margin for content, draw a transparent
 * bar under the layout, and switch to dark status bar icons through two vendor-specific reflective
 * paths that report whether they took effect.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.util.Utils2;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtils {

    // 设置顶部边距
    public static void setTopMargin(int statusbarHeight, View mView) {
        int romType = Utils2.getRomType();
        // ROM type 4 skips the margin entirely, and a height of 0 or less leaves the layout
        // untouched. mView must have RelativeLayout params, or the cast throws.
        if (romType == 4) {
            return;
        }
        if (statusbarHeight > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mView.getLayoutParams();
            layoutParams.setMargins(0, statusbarHeight, 0, 0);
            mView.setLayoutParams(layoutParams);
        }
    }

    // 沉浸式状态栏
    public static void makeStatusBarTransparent(Activity activity) {
        // Nothing happens below API 19. API 21 and later draw a transparent bar behind the
        // content, while 19 and 20 use the translucent-status flag instead.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = activity.getWindow();
            if (Build.VERSION.SDK_INT >= 21) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BARS_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(localLayoutParams);
            }
        }
    }

    public static boolean setStatusBarDarkMode(Activity activity, boolean isDarkMode) {
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag;
                // Looks up a vendor LayoutParams class by name. If that class, its flag field or
                // the window's setExtraFlags method is missing, the method returns false before
                // the second step. setExtraFlags takes a value and a mask, so dark mode sets the
                // flag bit and light mode writes 0 under the same mask.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (isDarkMode) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);
                }
            } catch (Exception e) {
                return false;
            }
            try {
                // On API 23 and later, when the Utils2 ROM check also holds, the platform
                // light-status-bar flag is set or cleared as well. A failure in this step still
                // returns true.
                if (Build.VERSION.SDK_INT >= 23 && Utils2.isMiui5()) {
                    if (isDarkMode) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }
            } catch (Exception ignore) {
            }
            return true;
        }
        return false;
    }

    // 设置魅族状态栏图标深色模式
    public static boolean setMeizuStatusBarDarkIcon(Activity activity, boolean dark) {
        boolean result = false;
        if (activity != null) {
            try {
                WindowManager.LayoutParams e = activity.getWindow().getAttributes();
                // Reads a hidden static bit and the window's flags field from
                // WindowManager.LayoutParams; on builds lacking either field the result stays
                // false. If the bit were 0x200 and the flags 0x201, dark keeps 0x201 and light
                // gives 0x001. setAttributes then applies the edited params.
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(e);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }

                meizuFlags.setInt(e, value);
                activity.getWindow().setAttributes(e);
                result = true;
            } catch (Exception ignore) {
            }
        }

        return result;
    }


}
