/*
 * Tracks whether any activity of the app is in the started state and broadcasts only when that
 * changes between none and some. onActivityStarted and onActivityStopped move a shared counter up
 * and down. The first start from zero sends true, and the stop that brings it back to zero sends
 * false. Both go out as an ACTION_APP_ON_FOREGROUND_CHANGED intent carrying the boolean under
 * APP_IS_ON_FOREGROUND. The other lifecycle callbacks do nothing.
 */
package com.jd.sdk.imlogic.tcp.watch;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.jd.sdk.libbase.log.LogUtils2;

/**
 * APP前后台切换监听
 */
@RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class AppForegroundWatcher implements Application.ActivityLifecycleCallbacks {

    public static final String ACTION_APP_ON_FOREGROUND_CHANGED = "com.jd.sdk.imlogic.action.appOnForegroundChanged";
    public static final String APP_IS_ON_FOREGROUND = "app_is_on_foreground";


    private final Application mApplication;

    /**
     * Counts activities started but not yet stopped. It stays correct only if this watcher is
     * registered before any activity starts; a start missed earlier would let its later stop drive
     * the count below zero.
     */
    private int mActiveCount;

    public AppForegroundWatcher(Application application) {
        mApplication = application;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        checkAppForegroundOnStarted(activity);
        LogUtils2.verbose("AppForegroundWatcher", "Verbose: " + ",mActiveCount:" + mActiveCount);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        checkAppForegroundOnStopped(activity);
        LogUtils2.verbose("AppForegroundWatcher", "Verbose: " + ",mActiveCount:" + mActiveCount);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }

    private void checkAppForegroundOnStarted(Context context) {
        // Example: A starts (0 to 1, broadcast true), B starts (2, nothing), A stops (1, nothing),
        // B stops (0, broadcast false).
        mActiveCount++;
        if (mActiveCount == 1) {
            sendBroadcast(true);
        }
    }

    private void checkAppForegroundOnStopped(Context context) {
        mActiveCount--;
        if (mActiveCount == 0) {
            sendBroadcast(false);
        }
    }

    private void sendBroadcast(boolean isOnForeground) {
        LogUtils2.info("AppForegroundWatcher", "info: APP前后台切换，isOnForeground:" + isOnForeground + ",mActiveCount:" + mActiveCount);
        //Intent send
        Intent intent = new Intent();
        intent.setAction(ACTION_APP_ON_FOREGROUND_CHANGED);
        intent.putExtra(APP_IS_ON_FOREGROUND, isOnForeground);
        // The intent is sent through the Application, and BroadcastReceiverCenter lists this
        // action in its filter and reacts to it with autoLogin when the flag is true.
        mApplication.sendBroadcast(intent);
    }

}
