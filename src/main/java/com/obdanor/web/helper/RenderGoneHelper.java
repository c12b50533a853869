/*
 * Static helpers for a web view whose renderer process has died. handleRenderGone logs the
 * renderer detail, the URL and memory figures, hides the view and removes it from its parent, and
 * can show a toast. destroySafely stops and destroys the view, calling a system WebView directly
 * and any other view through reflection. finishHostActivity walks the context wrapper chain to
 * find the Activity and finishes it. Most steps sit inside catch-all blocks that log or ignore
 * failures, so view teardown errors do not reach the caller.
 */
package com.obdanor.web.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;

import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.performance.PerformanceManager;
import logging.Logger2;

import java.lang.reflect.Method;

public final class RenderGoneHelper {

    public static final String TAG = "WebRenderProcessGone";
    /**
     * Holds the same -1 that RenderGoneWebViewClient reports as the priority when no detail is
     * supplied.
     */
    public static final int INVALID_PRIORITY = -1;

    private RenderGoneHelper() {
    }


    /**
     * The order is stopLoading, then removeAllViews, then destroy. Any other view type gets only
     * stopLoading and destroy, each by reflection. Each reflective call swallows its own failure,
     * so destroy is still tried if stopLoading is missing.
     */
    @MainThread
    public static void destroySafely(@Nullable View view) {
        if (view == null) {
            return;
        }
        try {
            if (view instanceof WebView) {
                WebView webView = (WebView) view;
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
            } else {
                //非系统WebView时通过反射调用同名方法
                invokeNoArgMethod(view, "stopLoading");
                invokeNoArgMethod(view, "destroy");
            }
        } catch (Throwable t) {
            Logger2.logInfo(TAG, "destroySafely error: " + t);
        }
    }

    /**
     * 隐藏webView并将其从父布局移除
     */
    @MainThread
    public static void detachFromParent(@Nullable View view) {
        if (view == null) {
            return;
        }
        try {
            // The view is hidden first, so it disappears even when its parent is not a ViewGroup
            // and cannot remove it.
            view.setVisibility(View.GONE);
            View parent = null;
            if (view.getParent() instanceof View) {
                parent = (View) view.getParent();
            }
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        } catch (Throwable t) {
            Logger2.logInfo(TAG, "detachFromParent error: " + t);
        }
    }

    //遍历寻找Activity
    @Nullable
    public static Activity findActivity(@Nullable Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    /**
     * Returns true only when finish() was actually called. It returns false when no Activity is
     * found, when the Activity is already finishing, or when it is destroyed, a check that is only
     * made from API 17, where isDestroyed exists.
     */
    @MainThread
    public static boolean finishHostActivity(@Nullable View view) {
        Activity activity = findActivity(view == null ? null : view.getContext());
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
            return false;
        }
        try {
            activity.finish();
            return true;
        } catch (Throwable t) {
            Logger2.logInfo(TAG, "finishHostActivity error: " + t);
            return false;
        }
    }

    /**
     * The context is read and logging runs before the view is detached. The view is not destroyed
     * here, so callers such as RenderGoneWebViewClient call destroySafely afterwards.
     */
    @MainThread
    public static void handleRenderGone(@Nullable View view, boolean didCrash, int rendererPriorityAtExit,
                                        @Nullable String url,boolean showToast) {
        Context context = view != null ? view.getContext() : null;
        logRenderGone(context, view, didCrash, rendererPriorityAtExit, url);
        detachFromParent(view);
        if (showToast) {
            showCrashToast(context, didCrash);
        }
    }

    private static void invokeNoArgMethod(Object target, String name) {
        try {
            Class<?> clazz = target.getClass();
            // getMethod finds only public methods, including inherited ones. A missing method or
            // an exception thrown inside it is silently ignored.
            Method m = clazz.getMethod(name);
            m.invoke(target);
        } catch (Throwable ignored) {
        }
    }

    private static String buildMemoryInfo(@Nullable Context context) {
        StringBuilder builder = new StringBuilder();
        Runtime runtime = Runtime.getRuntime();
        //runtime获取java层内存信息
        long javaUsedBytes = runtime.totalMemory() - runtime.freeMemory();
        long javaMaxBytes = runtime.maxMemory();
        builder.append("javaHeapUsedMB=").append(javaUsedBytes / (1024 * 1024));
        builder.append(", javaHeapMaxMB=").append(javaMaxBytes / (1024 * 1024));

        //获取系统级内存信息
        if (context != null) {
            try {
                ActivityManager am =
                        (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) {
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(memoryInfo);
                    builder.append(", availMemMB=").append(memoryInfo.availMem / (1024 * 1024));
                    builder.append(", totalMemMB=").append(memoryInfo.totalMem / (1024 * 1024));
                    builder.append(", lowMemory=").append(memoryInfo.lowMemory);
                }
            } catch (Throwable ignored) {
            }
        }
        return builder.toString();
    }

    @MainThread
    public static void logRenderGone(@Nullable Context context, @Nullable View view,
                                      boolean didCrash, int rendererPriorityAtExit, @Nullable String url) {

        // A null or empty url prints as "url=" with nothing after it.
        String msg = "onRenderProcessGone"
                + " didCrash=" + didCrash
                + ", rendererPriorityAtExit=" + rendererPriorityAtExit
                + ", webView=" + (view == null ? "null" : view.getClass().getSimpleName())
                + ", url=" + (TextUtils.isEmpty(url) ? "" : url)
                + ", " + buildMemoryInfo(context);
        Logger2.logInfo(TAG, msg);
        // This call is guarded on its own, so a failure here leaves the Logger2 line above already
        // written.
        try {
            PerformanceManager.logMessage("WebRenderProcessGone "+msg);
        } catch (Throwable ignored){}
    }

    @MainThread
    public static void showCrashToast(@Nullable Context context, boolean didCrash) {
        if (context == null) {
            return;
        }
        try {
            String msg = didCrash ?
                    "页面渲染异常，请重试" :
                    "内存不足，页面已被系统回收，请重试";
            ToastUtils2.showToast(context, msg);
        } catch (Throwable ignored) {}
    }
}
