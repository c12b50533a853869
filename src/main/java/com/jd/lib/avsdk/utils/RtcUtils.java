/*
 * Static helpers: null checks, mm:ss formatting of a seconds count, a shared main-thread Handler,
 * and a directory path for log files.
 */
package com.jd.lib.avsdk.utils;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.ref.WeakReference;

public class RtcUtils {

    private static final String TAG = "Rtc";

    private static Handler MAIN_THREAD_HANDLER;

    // 检测这个弱引用 ，不为null 且被检测的类不为null
    public static boolean checkWeakReferenceNotNull(WeakReference weakReference) {
        // The referent can be cleared right after this returns true, so keep the object you get
        // from get() instead of calling it again.
        return weakReference != null && weakReference.get() != null;
    }

    public static boolean checkNotNull(Object o) {
        return o != null;
    }

    /**
     * 要返回或显示 mm:ss 格式的时间 ，统一格式
     * @param time
     * @return
     */
    public static String formatTime(long time) {
        // Input is in whole seconds and minutes are not capped: 125 gives 02:05, 3725 gives 62:05,
        // and any negative value gives 00:00.
        String m = "00";
        String s = "00";
        if (time < 0) {
            return  m + ":" + s;
        }
        if (time >= 60) {
            long min = time / 60;
            if (min < 10) {
                m = "0" + min;
            } else {
                m = min + "";
            }
        }
        long second = time % 60;
        if (second < 10) {
            s = "0" + second;
        } else {
            s = second + "";
        }
        return m + ":" + s;
    }

    public static Handler getMain() {
        // Created on the first call and reused; it is bound to the main Looper, so posted work
        // runs on the UI thread.
        if (MAIN_THREAD_HANDLER == null) {
            MAIN_THREAD_HANDLER = new Handler(Looper.getMainLooper());
        }
        return MAIN_THREAD_HANDLER;
    }

    /**
     * 获取log文件路径
     * @param context
     * @return
     */
    public static String getLogPath(Context context) {
        // Prefers the external files directory; when that is null, it uses the no-backup directory
        // on API 21 and above, and internal files below that.
        File logPath = context.getExternalFilesDir(null);
        if (logPath == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                logPath = context.getNoBackupFilesDir();
            } else {
                logPath = context.getFilesDir();
            }
        }
        return logPath.getAbsolutePath();
    }

}
