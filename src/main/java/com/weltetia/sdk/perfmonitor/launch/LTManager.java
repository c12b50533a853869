package com.weltetia.sdk.perfmonitor.launch;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;

import com.weltetia.wireless.libs.jdperformancesdk2.startup.StartupUploader;
import com.weltetia.wireless.libs.jdperformancesdk2.startup.StepRecorder;

/**
 * 启动耗时: 进程开始, 各启动步骤(页面+方法)的起止记入 {@link StepRecorder}; 首页数据显示后上报一次
 */
public class LTManager {

    private static final LTManager INSTANCE = new LTManager();

    private static volatile boolean sEnabled;

    private long processStart;
    private long launchEnd;

    public static void init(boolean enabled, Application application) {
        sEnabled = enabled && application != null;
    }

    public static LTManager getInstance() {
        return INSTANCE;
    }

    public void onProcessStart(Context context) {
        if (sEnabled && processStart == 0) {
            processStart = SystemClock.elapsedRealtime();
            StepRecorder.getInstance().startMethod("process", "launch");
        }
    }

    public void onFuncTimeStart(String activityName, String functionName) {
        if (sEnabled) {
            StepRecorder.getInstance().startMethod(activityName, functionName);
        }
    }

    public void onFuncTimeEnd(String activityName, String functionName) {
        if (sEnabled) {
            StepRecorder.getInstance().endMethod(activityName, functionName);
        }
    }

    public void onLaunchEnd() {
        if (sEnabled && launchEnd == 0) {
            launchEnd = SystemClock.elapsedRealtime();
            StepRecorder.getInstance().endMethod("process", "launch");
        }
    }

    /** 首页数据已显示: 上报本次启动的各步耗时 */
    public void onSetDataEnd() {
        if (sEnabled && launchEnd != 0) {
            StartupUploader.getInstance().upload();
        }
    }

    public long getLaunchCost() {
        return launchEnd == 0 || processStart == 0 ? -1 : launchEnd - processStart;
    }
}
