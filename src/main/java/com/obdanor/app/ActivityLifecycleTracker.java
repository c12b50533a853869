/*
 * Application lifecycle callbacks that register activities with the activity manager and keep a
 * weak reference to the most recently created or resumed one. A counter tracks how many activities
 * this tracker saw created but not yet destroyed. When it drops to zero and push checks are
 * enabled, the push service is asked to check its state. The constructor registers the tracker as
 * a network listener. Network changes are passed to the media uploader together with the current
 * activity, again only when push checks are enabled.
 */
package com.obdanor.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.jd.jm.router.Router;
import com.jm.performance.PerformanceAware;
import com.jm.performance.env.EnvHelper;
import com.jm.performance.analytics.JdmaTracker;
import com.obdanor.ability.upload.JmMediaUploader;
import com.obdanor.aigc.AigcViewSwitchHelper;
import com.obdanor.process.ProcessLauncher;
import com.obdanor.router.service.PushService;
import com.obdanor.theme.ThemeManager;
import com.obdanor.theme.ThemeTint;
import com.meltatix.application.AppActivityManager;
import com.meltatix.net.tcp.JMTcpOptimizeHelper;
import com.meltatix.utils.CommonUtils;

import java.lang.ref.WeakReference;

import logging.Logger2;
import app.lifecycle.NetworkStateListener;
import app.lifecycle.NetworkStateMonitor;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks, NetworkStateListener {

    /**
     * A weak reference, so holding it does not keep a finished activity in memory; it is null
     * until the first create or resume.
     */
    protected WeakReference<Activity> currentActivity = null;
    /**
     * Incremented in onActivityCreated and decremented in onActivityDestroyed.
     */
    private int activeCount;
    private final boolean pushCheckEnabled;

    public ActivityLifecycleTracker(boolean pushCheckEnabled) {
        this.pushCheckEnabled = pushCheckEnabled;
        NetworkStateMonitor.getInstance().addNetworkObserver(this);
    }

    @SuppressLint("CheckResult")
    public void handleMantoActivity(Activity activity, boolean isOnStart) {
        try {
            // Only activities whose toString contains the marker text are reported, and the
            // returned stream is subscribed with no arguments.
            if (activity != null && activity.toString().contains("Manto")) {

                ProcessLauncher.notifyMantoActivity(isOnStart).subscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        AppActivityManager.getInstance().addActivity(activity);
        currentActivity = new WeakReference<>(activity);
        handleMantoActivity(activity, true);

        // Grayscale is applied to each new activity's window at creation, while the gray theme is
        // active.
        if (ThemeManager.isGrayTheme()) {
            ThemeTint.setGrayscale(activity.getWindow());
        }
        activeCount++;
        EnvHelper.showDragIfConstEnv(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppActivityManager.getInstance().removeActivity(activity);
        handleMantoActivity(activity, false);

        activeCount--;
        // Runs when the last tracked activity is destroyed, using that destroyed activity as the
        // argument.
        if (pushCheckEnabled && activeCount == 0) {
            PushService pushService = Router.getServiceByUri(PushService.class, "/JmMessageModule/MessageService");
            if (pushService != null) {
                pushService.checkPushService(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger2.logDebug("activity:" + activity.getClass().getSimpleName() + " Paused");
        CommonUtils.updateActivity(activity, null);
    }

    @Override
    public void onActivityPostDestroyed(@NonNull Activity activity) {
        AigcViewSwitchHelper.onActivityPostDestroyed(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == null) {
            return;
        }
        Logger2.logDebug("activity:" + activity.getClass().getSimpleName() + " Resumed");
        AppActivityManager.getInstance().setCurrentActivity(activity);
        currentActivity = new WeakReference<>(activity);
        CommonUtils.updateActivity(activity, null);
        Boolean isNotificationEnabled = JmAppProxy.mInstance.checkPush(activity);
        // Only the one host activity matched by this class-name substring passes the push state to
        // the TCP helper.
        if (activity.getClass().getName().contains("com.jd.jmworkstation.activity.JmNavHostActivity")) {
            JMTcpOptimizeHelper.INSTANCE.setPushEnabled((isNotificationEnabled == null ? false : isNotificationEnabled), activity);
        }
        if (activity instanceof PerformanceAware) {
            //发送活动页面信息
            JdmaTracker.sendTrackablePage(activity, (PerformanceAware) activity);
        }
        AigcViewSwitchHelper.onActivityResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AigcViewSwitchHelper.onActivityStopped(activity);
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected, int networkType) {
        if (pushCheckEnabled) {
            // Skips the forward when no activity has been seen, the reference has been cleared, or
            // the activity is finishing.
            if (currentActivity != null && currentActivity.get() != null && !currentActivity.get().isFinishing()) {
                JmMediaUploader.getInstance().attachActivity(currentActivity.get(),isConnected,networkType);
            }
        }

    }
}
