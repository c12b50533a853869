/*
 * Holds process-wide app state: a foreground flag, registered ForegroundListener callbacks and
 * weak references to created activities. ActivityTracker feeds it through addActivity,
 * notifyForegroundChanged and setForegroundFlag. notifyForegroundChanged calls listeners only when
 * the flag actually flips, while setForegroundFlag changes it silently. killApp uses the recorded
 * activities to finish each live page before ending the process. Separately, it loads the app icon
 * as a Bitmap and reads the current process name.
 */
package com.weltetia.sdk.jdupgrade.inner.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.TextUtils;

import com.weltetia.sdk.jdupgrade.inner.UpgradeHost;

import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * App前台/后台管理类
 */
public final class ForegroundManager {
    //记录app是否在前台
    private static boolean foreground;
    //存储注册的监听器，采用COW集合，保证线程安全，注册时一般不会有数据变动，Iterator遍历效率高
    private static List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    //存储Activity集合
    private static List<WeakReference<Activity>> activityRefs = new ArrayList<>();

    /**
     * 获取App的图标（兼容8.0之前和8.0之后的）
     */
    public static synchronized Bitmap getAppIcon(int appIcon) {
        Context context = UpgradeHost.getContext();
        try {
            // decodeResource returns null for resources that are not bitmaps, and that leads on to
            // the package-manager lookup below.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), appIcon);
            if (bitmap != null) {
                return bitmap;
            }
        } catch (Throwable t) {
            t.printStackTrace();
            Logger2.logWarn("getIcon", t.getMessage());
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            Drawable icon = packageManager.getApplicationIcon(UpgradeHost.getAppPackage());
            //如果是普通的位图类型，强转即可
            if (icon instanceof BitmapDrawable) {
                return ((BitmapDrawable) icon).getBitmap();
            }
            //8.0及8.0以上的，需要根据不同API实例化并转换
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && icon instanceof AdaptiveIconDrawable) {
                // The adaptive icon's background and foreground layers are drawn into an ARGB_8888
                // bitmap sized to the layered drawable's intrinsic size.
                Drawable[] layers = new Drawable[]{
                        ((AdaptiveIconDrawable) icon).getBackground(),
                        ((AdaptiveIconDrawable) icon).getForeground()
                };
                LayerDrawable layerDrawable = new LayerDrawable(layers);
                Bitmap bitmap = Bitmap.createBitmap(layerDrawable.getIntrinsicWidth(),
                        layerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                layerDrawable.draw(canvas);
                return bitmap;
            }
        } catch (Throwable t) {
            // Only an exception from the lookup reaches this fallback, which decodes the icon
            // resource id taken from ApplicationInfo.
            try {
                //若解析不出或获取异常，转换成ResourceID的Bitmap进行处理
                ApplicationInfo appInfo = context.getApplicationInfo();
                int icon = appInfo.icon;
                return BitmapFactory.decodeResource(context.getResources(), icon);
            } catch (Throwable e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 杀死APP（自我退出）
     */
    public static void killApp() {
        // Each live activity that is not already finishing is finished, and cleared references are
        // skipped. The list is then emptied, and the process kills its own pid.
        Iterator<WeakReference<Activity>> it = activityRefs.iterator();
        while (it.hasNext()) {
            Activity ref = it.next().get();
            if (ref == null || ref.isFinishing()) {
                continue;
            }
            ref.finish();
        }
        activityRefs.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * 添加Activity
     */
    static void addActivity(Activity activity) {
        // Outside killApp, entries are never removed, so the list grows with each created
        // activity, and readers skip references that have been cleared.
        activityRefs.add(new WeakReference<>(activity));
    }

    /**
     * 添加前后台监听器
     */
    public static void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    /**
     * 通知app含有前后台变化
     */
    static void notifyForegroundChanged(boolean newFg) {
        // Example: with the flag already true, a call with true returns without calling any
        // listener.
        if (foreground == newFg) {
            return;
        }
        foreground = newFg;
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        // Listeners are called from a snapshot. An exception from one listener is swallowed so the
        // remaining listeners still run.
        List<ForegroundListener> temp = new ArrayList<>(listeners);
        if (newFg) {
            //回到前台
            for (ForegroundListener listener : temp) {
                try {
                    listener.onForeground();
                } catch (Exception ignore) {
                }
            }
        } else {
            //在后台
            for (ForegroundListener listener : temp) {
                try {
                    listener.onBackground();
                } catch (Exception ignore) {
                }
            }
        }
    }

    /**
     * 判断是否是主进程
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String processName = getProcessName();
        // The process counts as main only when its name equals the package name, so a process
        // named like "pkg:remote" gives false.
        if (!TextUtils.isEmpty(processName) && TextUtils.equals(processName, context.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * 判断已记录的Activity中是否存在该类名的Activity
     */
    static boolean hasActivity(String className) {
        Iterator<WeakReference<Activity>> it = activityRefs.iterator();
        while (it.hasNext()) {
            Activity ref = it.next().get();
            // Matching is by class name, not by instance, so any recorded instance of the class
            // gives true.
            if (ref != null && className.equals(ref.getClass().getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 移除前后台监听器
     */
    public static void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    /**
     * 只设置前后台标记，不通知监听器
     */
    static void setForegroundFlag(boolean newFg) {
        if (foreground == newFg) {
            return;
        }
        foreground = newFg;
    }

    /**
     * 判断app在前台还是在后台
     */
    public static boolean isForeground() {
        return foreground;
    }

    /**
     * 获取当前进程名
     */
    public static String getProcessName() {
        // On API levels above 28 the name comes from Application.getProcessName. Otherwise, or
        // when that name is empty, it is read from /proc/<pid>/cmdline.
        String processName = Build.VERSION.SDK_INT > Build.VERSION_CODES.P ? Application.getProcessName() : "";
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        int pid = android.os.Process.myPid();
        if (pid <= 0) {
            return "";
        }

        // Only the first 128 bytes are read, so a longer name is cut off.
        byte[] buffer = new byte[128];
        FileInputStream fis = null;
        try {
            fis = new FileInputStream("/proc/" + pid + "/cmdline");
            int len = fis.read(buffer);
            if (len <= 0) {
                return "";
            }
            for (int i = 0; i < len; i++) {
                // The name ends at the first zero or negative byte, which covers the NUL
                // terminator. Example: "com.app:push\0" gives "com.app:push".
                if (buffer[i] > 128 || buffer[i] <= 0) {
                    len = i;
                    break;
                }
            }
            return new String(buffer, 0, len);
        } catch (Throwable t) {
            return "";
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * App 前后台状态监听器
     */
    public interface ForegroundListener {
        void onBackground();

        void onForeground();
    }
}
