package com.weltetia.wireless.libs.jdperformancesdk2.init;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.weltetia.wireless.libs.jdperformancesdk2.startup.StartupUploader;
import com.weltetia.wireless.libs.jdperformancesdk2.startup.StepRecorder;

/**
 * 页面生命周期监听: 第一个页面显示出来后, 上报本次启动耗时
 */
public class CardFragment implements Application.ActivityLifecycleCallbacks {

    private static final CardFragment INSTANCE = new CardFragment();

    private boolean firstResumed;

    public static CardFragment getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (!firstResumed) {
            StepRecorder.getInstance().startMethod(activity.getClass().getName(), "onCreate");
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(final Activity activity) {
        if (firstResumed) {
            return;
        }
        firstResumed = true;
        // After the first frame has been posted, the page counts as shown.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                StepRecorder.getInstance().endMethod(activity.getClass().getName(), "onCreate");
                StartupUploader.getInstance().upload();
            }
        });
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
