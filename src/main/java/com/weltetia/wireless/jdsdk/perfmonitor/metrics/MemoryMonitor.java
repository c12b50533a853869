/*
 * Each interval, reads system memory figures from ActivityManager, this process's proportional set
 * size from Debug.MemoryInfo and the Java heap figures from Runtime, then hands them all to a
 * MemoryListener in one call. Nothing is reported when the context is null or the activity service
 * is not an ActivityManager.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.metrics;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

import com.weltetia.wireless.jdsdk.perfmonitor.util.PerfLog;

public class MemoryMonitor extends PeriodicTask {
    private MemoryListener listener;

    public MemoryMonitor(Context context, long initialDelayMs, long intervalMs, MemoryListener listener) {
        super(context, initialDelayMs, intervalMs);
        this.listener = listener;
    }

    void sample() {
        if (this.context != null) {
            Object service = this.context.getSystemService("activity");
            if (!(service instanceof ActivityManager)) {
                return;
            }

            ActivityManager activityManager = (ActivityManager)service;
            ActivityManager.MemoryInfo systemInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(systemInfo);

            try {
                long availMem = systemInfo.availMem;
                long totalMem = 0L;
                // totalMem exists only from API 16; earlier releases report 0.
                if (Build.VERSION.SDK_INT >= 16) {
                    totalMem = systemInfo.totalMem;
                }

                Debug.MemoryInfo processInfo = new Debug.MemoryInfo();
                Debug.getMemoryInfo(processInfo);
                long totalPss = processInfo.getTotalPss();
                int dalvikPss = processInfo.dalvikPss;
                int nativePss = processInfo.nativePss;
                // Bytes in use on the Java heap: allocated minus free.
                long usedMem = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
                long maxMem = Runtime.getRuntime().maxMemory();
                // getTotalPss is in kilobytes and is converted to bytes here, e.g. 51200 becomes
                // 52428800; dalvikPss and nativePss are passed on still in kilobytes.
                if (totalPss >= 0) {
                    totalPss *= 1024;
                    MemoryListener currentListener = this.listener;
                    if (currentListener != null) {
                        currentListener.onMemoryInfo((long)totalPss, availMem, totalMem, (long)dalvikPss, (long)nativePss, usedMem, maxMem);
                    }
                }
            } catch (Exception e) {
                PerfLog.debug("JDPerM-Perf-Monitor", "getMemoryData fail: " + e.toString());
            }

        }
    }

    /**
     * The parameter units are mixed as sample passes them: totalPss, availMem, totalMem, usedMem
     * and maxMem are in bytes, while dalvikPss and nativePss are in kilobytes.
     */
    public interface MemoryListener {
        void onMemoryInfo(long totalPss, long availMem, long totalMem, long dalvikPss, long nativePss, long usedMem, long maxMem);
    }
}
