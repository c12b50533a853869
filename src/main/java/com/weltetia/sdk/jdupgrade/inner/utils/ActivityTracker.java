/*
 * Follows activities through Application lifecycle callbacks and keeps a soft reference to the top
 * resumed page and a count of started pages. It feeds foreground and background changes into
 * ForegroundManager. registerTracker must be called with the Application before any of this runs,
 * and each callback returns early while UpgradeHost reports it is disabled. Pages rejected by the
 * configured black or white list are ignored for counting and for top tracking. When
 * UpgradeUiManager is enabled, each allowed resumed activity is handed to it for display.
 */
package com.weltetia.sdk.jdupgrade.inner.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.weltetia.sdk.jdupgrade.UpgradeConfig;
import com.weltetia.sdk.jdupgrade.inner.UpgradeHost;
import com.weltetia.sdk.jdupgrade.inner.ui.UpgradeUiManager;

import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Activity堆栈跟踪器
 */
public class ActivityTracker {
    /**
     * This reference is shared by setTopActivity and onActivityResumed. A soft reference does not
     * keep the activity alive on its own.
     */
    private static SoftReference<Activity> topActivityRef;

    /**
     * 获取栈顶的Activity
     */
    public static Activity getTopActivity() {
        // Returns null both before any activity has been recorded and after the referent has been
        // cleared.
        return topActivityRef != null ? topActivityRef.get() : null;
    }

    /**
     * 设置栈顶的activity
     */
    public static void setTopActivity(Activity topActivity) {
        // Only the flag is set here, so ForegroundManager listeners are not notified of this
        // change.
        topActivityRef = new SoftReference<>(topActivity);
        ForegroundManager.setForegroundFlag(true); //多进程配置后，启动新的进程中，修复立即弹框时机的问题，忽略检测结果，默认app在前台
    }

    /**
     * 注册
     */
    public static void registerTracker(Application app, UpgradeConfig uConfig) {
        if (app != null) {
            try {
                // A failure to register is swallowed, which leaves tracking silently off.
                app.registerActivityLifecycleCallbacks(new LifecycleTracker(uConfig));
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * activity是否允许：有黑名单时只看黑名单，否则看白名单
     */
    private static boolean isPageAllowed(UpgradeConfig upgradeConfig, Activity activity) {
        // A null config allows every page.
        if (upgradeConfig == null)
            return true;

        Class<? extends Activity>[] whitePages = upgradeConfig.getWhitePages();
        Class<? extends Activity>[] blackPages = upgradeConfig.getBlackPages();

        //是否在白名单中
        boolean inWhitePage = true;
        if (whitePages != null && whitePages.length > 0) {
            inWhitePage = Arrays.asList(whitePages).contains(activity.getClass());
        }

        //是否在黑名单中
        boolean inBlackPage = false;
        if (blackPages != null && blackPages.length > 0) {
            inBlackPage = Arrays.asList(blackPages).contains(activity.getClass());
        }

        // A non-empty black list decides alone. Example: black {A} and white {B} allow B and also
        // C, and reject only A. Only when the black list is null or empty does the white list
        // apply, so white {B} alone rejects C.
        return blackPages != null && blackPages.length > 0 ? !inBlackPage : inWhitePage;
    }

    /**
     * 生命周期跟踪类
     * </br>监听Activity生命周期,追踪Activity堆栈
     * </br>回调进行前后台切换
     */
    private static class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
        //记录存活的activity数量，活着就是started值大于0
        private volatile AtomicInteger startedCount = new AtomicInteger();
        /**
         * Holds the page lists checked on every start, resume and stop.
         */
        private UpgradeConfig upgradeConfig;

        public LifecycleTracker(UpgradeConfig upgradeConfig) {
            this.upgradeConfig = upgradeConfig;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (UpgradeHost.isDisabled())
                return;

            // Every created activity is recorded whatever the page lists say, so hasActivity can
            // find it when the activity stops.
            ForegroundManager.addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            //App内所有activity启动中，某一个activity启动就递增
            if (UpgradeHost.isDisabled() || !isPageAllowed(upgradeConfig, activity))
                return;

            startedCount.getAndIncrement();
            // The listeners fire only if this flips the stored flag, for example on the first
            // start, when the count goes from 0 to 1.
            ForegroundManager.notifyForegroundChanged(startedCount.intValue() > 0);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            //最上层的activity变化
            if (UpgradeHost.isDisabled() || !isPageAllowed(upgradeConfig, activity))
                return;

            // Every allowed resume replaces the top page and forces the foreground state to true.
            topActivityRef = new SoftReference<>(activity);
            ForegroundManager.notifyForegroundChanged(true);

            //界面管理器启用时，在当前activity上显示
            if (UpgradeUiManager.enabled) {
                UpgradeUiManager.instance.show(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (UpgradeHost.isDisabled())
                return;
        }

        @Override
        public void onActivityStopped(Activity activity) {
            //App内所有activity停止中，某一个activity停止就递减
            if (UpgradeHost.isDisabled() || !isPageAllowed(upgradeConfig, activity))
                return;

            // The decrement needs a positive count and a recorded activity with the same class
            // name. Any instance of that class qualifies, and the check keeps the count from going
            // below zero.
            if (startedCount.intValue() > 0 && ForegroundManager.hasActivity(activity.getClass().getName())) {
                //只对已记录的activity递减，保证计数准确
                startedCount.getAndDecrement();
            }
            // Runs even without a decrement. Example: a count of 1 drops to 0, and the listeners
            // receive onBackground.
            ForegroundManager.notifyForegroundChanged(startedCount.intValue() > 0);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (UpgradeHost.isDisabled())
                return;
        }
    }
}
