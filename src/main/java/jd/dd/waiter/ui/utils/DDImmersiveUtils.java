/*
 * Tints an activity's status bar a fixed grey on Lollipop and newer, with both public entry points
 * sending the same colour to tintStatusBar. Two private helpers can make status-bar text dark: one
 * sets a MIUI-specific window flag found through reflection, and the other adds the Android M
 * light-status-bar visibility bit.
 */
package jd.dd.waiter.ui.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import dd.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class DDImmersiveUtils {

    private final static boolean IMMERSIVE_ENABLE = false;

    /**
     * ARGB colour whose 0xFF alpha byte makes the tint fully opaque.
     */
    private final static int STATUSBAR_COLOR = 0xFFBBBBBB;

    /**
     * 沉浸式状态栏
     */
    public static ImmersionBar createImmeriveBar(Activity activity) {
        // Only the tint is applied and null is returned, so callers get no ImmersionBar instance
        // to configure.
        tintStatusBar(activity, STATUSBAR_COLOR);
        return null;
    }

    public static boolean initImmersiveSimple(Activity activity){
        tintStatusBar(activity, STATUSBAR_COLOR);
        return true;
    }
    
    private static void setMIUIStatusBarDarkFont(Window window, boolean dark){
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                // On builds without this MIUI class, Class.forName throws, the catch below prints
                // it, and the window is left unchanged.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored and the
                // constant's value is read.
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if(dark){
                    extraFlagField.invoke(window,darkModeFlag,darkModeFlag);//状态栏黑色字体
                }else{
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Pure function that returns the updated flag set, which the caller must apply to the view
     * itself; below API 23 the input comes back unchanged because LIGHT_STATUS_BAR does not exist
     * there.
     */
    private static int setStatusBarDarkFont(int oldSystemUiVisibility) {
        int newSystemUiVisibility = oldSystemUiVisibility;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            newSystemUiVisibility = oldSystemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }

        return newSystemUiVisibility;
    }

    /**
     * 修改状态栏颜色，支持5.0以上版本
     */
    private static void tintStatusBar(Activity activity, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try{
                Window window = activity.getWindow();
                // Translucent-status must be cleared and system-bar background drawing enabled, or
                // setStatusBarColor has no visible effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(colorId);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
