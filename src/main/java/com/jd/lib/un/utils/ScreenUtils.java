/*
 * Reads screen, display and orientation facts from an Android Context or Activity, and applies a
 * few window settings. Size queries go through getDisplayMetrics or the default Display of a
 * WindowManager, and fall back to -1 or to DeviceCompat values when no WindowManager comes back;
 * density values come from DeviceCompat. Navigation-bar detection layers hasNavigationBarOnScreen
 * on hasNavigationBar, which reads a framework resource and an emulator system property through
 * getEmulatorMainKeys. The screenshot methods render the window's decor view into a bitmap, and
 * the remaining setters change window flags or the requested orientation of an Activity.
 */
package com.jd.lib.un.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

import device.DeviceCompat;

public class ScreenUtils {

    /**
     * Get keyboard hight
     */
    private static int getKeyboardHeight(Activity activity) {
        final View content = activity.findViewById(android.R.id.content);
        Rect rect = new Rect();
        content.getWindowVisibleDisplayFrame(rect);
        // When the soft keyboard covers the lower part of the window, the visible frame's bottom
        // moves up and the gap is the keyboard height, e.g. 2000 - 1200 = 800 px; with no keyboard
        // showing the result is about 0.
        return content.getBottom() - rect.bottom;
    }

    /** The context's orientation: Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2). */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        WindowManager windowManager = getWindowManager(context);
        // Returns null rather than throwing when the context yields no WindowManager;
        // getScreenHeight and getScreenWidth turn that null into -1.
        if (windowManager == null) {
            return null;
        }
        DisplayMetrics metric = new DisplayMetrics();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        // getMetrics reports the area available to the app, which can leave out system decorations
        // such as the navigation bar, so it may be smaller than getRealHeight or getRealWidth.
        defaultDisplay.getMetrics(metric);
        return metric;
    }

    /**
     * Get the navigation bar hight
     */
    public static int getNavigationBarHeight(Context context) {
        // The framework dimen is looked up by name at run time; getIdentifier returns 0 when no
        // such resource exists, and that case yields 0 px. The value is the configured bar height
        // whether or not a bar is showing.
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    private static String getEmulatorMainKeys() {
        String key = null;
        // Reads the qemu.hw.mainkeys system property through reflection on
        // SystemProperties.get(String), on API 19 and above only. Any failure during lookup or
        // invocation is swallowed, so null comes back for older APIs, for failures and for a
        // non-String result.
        if (DeviceCompat.getSdkInt() >= Build.VERSION_CODES.KITKAT) {
            try {
                @SuppressLint("PrivateApi")
                Class<?> spClz = Class.forName("android.os.SystemProperties");
                Method method = spClz.getDeclaredMethod("get", String.class);
                method.setAccessible(true);

                Object obj1 = method.invoke(null, "qemu.hw.mainkeys");
                if(obj1 instanceof String) {
                    key = (String)method.invoke(null, "qemu.hw.mainkeys");
                }
            } catch (Throwable e) {
            }
        }
        return key;
    }

    /**
     * Get device density
     */
    public static float getDensity(Context context) {
        return DeviceCompat.getDensity();
    }

    /**
     * Get device densityDpi
     */
    public static int getDensityDpi(Context context) {
        return DeviceCompat.getDensityDpi();
    }

    /**
     * 获取屏幕高度，不包含导航栏高度，最后显示的高度与 {@link #getScreenHeight(Context)} 高度保持一致
     *
     * @param context the context
     * @return the screen height
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics metric = getDisplayMetrics(context);
        if (metric != null) {
            return metric.heightPixels;
        }
        // -1 means no WindowManager was available, so callers must check for a negative size
        // before using it.
        return -1;
    }

    /**
     * Get the device pixels height
     */
    public static int getRealHeight(Context context) {
        WindowManager windowManager = null;
        // Uses the application context's WindowManager, so the result does not depend on an
        // Activity window; when none is found, DeviceCompat supplies the height instead.
        if (context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            windowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }

        if (windowManager == null) {
            return DeviceCompat.getScreenHeight();
        }
        Point screenSize = new Point();

        // getRealSize, from API 17, counts system decorations such as the navigation bar. Below
        // that only getSize exists, which reports the app-usable area, so older devices can return
        // a smaller value.
        if (DeviceCompat.getSdkInt() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(screenSize);
        } else {
            windowManager.getDefaultDisplay().getSize(screenSize);
        }
        return screenSize.y;
    }

    /**
     * 获取屏幕宽度，不包含导航栏宽度，最后显示的宽度与 {@link #getScreenWidth(Context)} 高度保持一致
     *
     * @param context the context
     * @return the screen width
     */
    @SuppressWarnings("SuspiciousNameCombination")
    public static int getScreenWidth(Context context) {
        DisplayMetrics metric = getDisplayMetrics(context);
        if (metric != null) {
            return metric.widthPixels;
        }
        return -1;
    }

    /**
     * Get the device pixels width
     */
    public static int getRealWidth(Context context) {
        WindowManager windowManager = null;
        if (context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            windowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }

        if (windowManager == null) {
            return DeviceCompat.getScreenWidth();
        }
        Point screenSize = new Point();
        // Same API split as getRealHeight, but the x size is returned, and DeviceCompat supplies
        // the width when no WindowManager is found.
        if (DeviceCompat.getSdkInt() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(screenSize);
        } else {
            windowManager.getDefaultDisplay().getSize(screenSize);
        }
        return screenSize.x;
    }

    public static WindowManager getWindowManager(Context context) {
        // The instanceof check also rejects a null service, so callers get null instead of a
        // ClassCastException or NullPointerException.
        if (context.getSystemService(Context.WINDOW_SERVICE) instanceof WindowManager) {
            return (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        }
        return null;
    }

    /**
     * Returns a boolean indicating whether the navigation bar exists or not.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        // A zero id means the framework flag config_showNavigationBar is absent. In that case a
        // device with no permanent hardware menu key is treated as having a navigation bar.
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            //判断模拟器是否有导航栏需要特殊处理，夜神、逍遥模拟器mainKeys的值均为"1"。
            //当mainKeys="1"时，可认为是带返回键的；当mainKeys="0"，经过实测不带返回键。
            //部分低端机获取到的mainKeys为""，会导致判断错误，也需要排除
            String mainKeys = getEmulatorMainKeys();
            // The emulator property overrides the framework flag only when it is exactly "1" (bar
            // off) or "0" (bar on); null, an empty string or any other value leaves hasNav as read
            // from the resource.
            if ("1".equals(mainKeys)) {
                hasNav = false;
            } else if ("0".equals(mainKeys)) {
                hasNav = true;
            }
            return hasNav;
        } else {
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * 检查设备方向。 <p>UI 类/界面应该调用这个或者 {@link #isPortrait(Context)} 来检查设备的方向，并相应地改变设备的布局。
     * </p> <p>在应用方向的UI时最好使用这个检查，而不是 {@link #getRealWidth(Context)}  > {@link #getRealHeight(Context)}
     *
     * @param context the Context for retrieving resources.
     * @return true if the device is landscape.
     * @see {@link Configuration#orientation}
     */
    public static boolean isLandscape(Context context) {
        int orientation = context.getApplicationContext().getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 检查设备方向。 <p>UI 类/界面应该调用这个或者 {@link #isLandscape(Context)} 来检查设备的方向，并相应地改变设备的布局。
     * </p> <p>在应用方向的UI时最好使用这个检查，而不是 {@link #getRealWidth(Context)}  <= {@link #getRealHeight(Context)}
     *
     * @param context the Context for retrieving resources.
     * @return true if the device is portrait.
     * @see {@link Configuration#orientation}
     */
    public static boolean isPortrait(Context context) {
        int orientation = context.getApplicationContext().getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * 检查设备是否有导航栏（在当前状态下）。 <p>例如，如果设置使用与之前版本的Android一样使用屏幕按钮，返回 false。</p>
     *
     * @return A boolean indicating whether the navigation bar is visible.
     */
    public static boolean hasNavigationBarOnScreen(Context context) {
        boolean hasNav = hasNavigationBar(context);
        // Returns false when the configuration says there is no navigation bar; otherwise checks
        // whether a bar actually takes screen space.
        if (!hasNav) {
            return false;
        }
        boolean result = false;
        if (DeviceCompat.getSdkInt() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            WindowManager windowManager = getWindowManager(context);
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                Point appUsableSize = new Point();
                Point realScreenSize = new Point();
                display.getSize(appUsableSize);
                display.getRealSize(realScreenSize);
                // The app-usable height is smaller than the real height when a bar takes vertical
                // space, e.g. real 2340 against usable 2214 gives true. Only heights are compared
                // here, so a difference in width alone leaves result false.
                if (realScreenSize.y != appUsableSize.y) {
                    result = true;
                }
            }
        } else {
            // Before API 17 the real size cannot be read, so a bar counts as on screen only when
            // the device has neither a hardware menu key nor a hardware back key.
            boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            result = !hasMenuKey && !hasBackKey;
        }
        return result;
    }

    /**
     * 设备是否持有大屏幕。
     */
    public static boolean isLargeScreen(Context context) {
        // Masks out the size bits of screenLayout. The size constants grow from small to xlarge,
        // so the >= test accepts both large and xlarge screens.
        int size = context.getApplicationContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Take screenshot of current activity
     *
     * @param activity the activity to take screenshot
     * @return the bitmap of current screenshot
     */
    public static Bitmap captureScreen(@NonNull Activity activity) {
        return captureScreenExcludingStatusBar(activity, false);
    }

    /**
     * Take screenshot of current activity
     *
     * @param activity        the activity to take screenshot
     * @param excludeStatusBar weather capture without status bar
     * @return the bitmap of current screenshot
     */
    public static Bitmap captureScreenExcludingStatusBar(@NonNull Activity activity, boolean excludeStatusBar) {
        View decorView = activity.getWindow().getDecorView();
        // The drawing cache must be enabled and built before getDrawingCache returns a bitmap of
        // the current decor view. The crop size comes from the display metrics, not from the
        // cache's own size.
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap drawingCache = decorView.getDrawingCache();
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        Bitmap bitmap;
        if (excludeStatusBar) {
            Resources resources = activity.getResources();
            // The status bar height is read from the framework dimen by name and cut from the top,
            // e.g. 1080 x 2340 with a 66 px bar gives a 1080 x 2274 bitmap starting at y = 66.
            // createBitmap throws IllegalArgumentException if the requested region runs past the
            // cached bitmap.
            int statusBarHeight = resources.getDimensionPixelSize(
                            resources.getIdentifier("status_bar_height", "dimen", "android"));

            bitmap = Bitmap.createBitmap(drawingCache, 0, statusBarHeight, metric.widthPixels, metric.heightPixels - statusBarHeight);

        } else {
            bitmap = Bitmap.createBitmap(drawingCache, 0, 0, metric.widthPixels, metric.heightPixels);
        }
        // Releases the cache after the crop so the decor view does not keep holding the
        // full-window cache bitmap.
        decorView.destroyDrawingCache();
        return bitmap;
    }

    public static void setFullScreen(@NonNull Activity activity) {
        // FLAG_FULLSCREEN hides the status bar and FLAG_LAYOUT_NO_LIMITS lets the window extend
        // past the screen edges; the flags are only added here, never cleared.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public static void setLandscape(@NonNull Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void setPortrait(@NonNull Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
