/*
 * Records the timings of startup methods in a singleton map keyed by className plus methodName,
 * using SystemClock.elapsedRealtime. startMethodAt stores a first-step entry from a
 * caller-supplied start and stamps the wall-clock launch start. startMethod and endMethod bracket
 * later methods. Each completed endMethod advances currentStep, which picks the label for the next
 * startMethod. The class also decides first boot from two stored preference values, which
 * markFirstBoot writes back.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.startup;

import android.os.SystemClock;

import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.prefs.PrefsHelper;
import com.weltetia.wireless.libs.jdperformancesdk2.util.AppVersionUtils;

import java.util.HashMap;

public class StepRecorder {
    public static final String TAG = "c";
    private static StepRecorder instance;
    private HashMap<String, MethodRecord> methodMap;
    /**
     * Starts at 2, so startMethod labels begin as step1 and turn into step3 after the first
     * completed endMethod.
     */
    private int currentStep = 2;
    /**
     * Wall-clock milliseconds, unlike the elapsed-realtime record times.
     */
    public static long launchStartTime = 0;

    private StepRecorder() {
        initMap();
    }

    public static synchronized StepRecorder getInstance() {
        if (instance == null) {
            instance = new StepRecorder();
        }
        return instance;
    }

    private void initMap() {
        methodMap = new HashMap<>(4); // 预计打点四个节点
    }

    /**
     * Returns step1 through step9 for 1 to 9, and an empty string otherwise.
     */
    public String getStepName(int step) {
        if (step > 0 && step <= 9) {
            return "step" + step;
        }
        return "";
    }

    public void clear() {
        if (methodMap != null) {
            methodMap.clear();
        }
    }

    public void startMethod(String className, String methodName) {
        MethodRecord record = new MethodRecord();
        record.startTime = getTime();
        record.className = className;
        record.methodName = methodName;
        // Must match the className + methodName lookup in endMethod.
        record.key = record.className + record.methodName;
        // A finished record is never restarted. An unfinished one is replaced, which resets its
        // start time.
        if (methodMap.get(record.key) != null && methodMap.get(record.key).finished) {
            return;
        }

        record.stepName = getStepLabel(currentStep);
        methodMap.put(record.key, record);
    }

    public void startMethodAt(String className, String methodName, long realTimeStart) {
        MethodRecord record = new MethodRecord();
        record.className = className;
        record.methodName = methodName;
        record.startTime = realTimeStart;
        // Ends now, so cost spans from the supplied start to this call. realTimeStart must come
        // from the elapsedRealtime clock for that difference to mean anything.
        record.endTime = getTime();
        record.cost = record.endTime - record.startTime;
        record.key = record.className + record.methodName;
        record.stepName = getStepName(1);
        methodMap.put(record.key, record);
        launchStartTime = System.currentTimeMillis();
    }

    /**
     * 1 and 2 give step1, 3 to 9 give step3, and anything else gives an empty string.
     */
    public String getStepLabel(int step) {
        String stepMethodPrefix = "";
        if (step > 0 && step <= 9) {
            if (step >= 1 && step < 3) {
                stepMethodPrefix = "step1";
            }
            if (step >= 3) {
                stepMethodPrefix = "step3";
            }
        }
        return stepMethodPrefix;
    }

    public void endMethod(String className, String methodName) {
        long endTime = getTime();
        MethodRecord record = methodMap.get(className + methodName);
        // Missing or already-finished records are ignored, so currentStep advances only once per
        // record.
        if (null != record && !record.finished) {
            record.finished = true;
            record.endTime = endTime;
            record.cost = endTime - record.startTime;
            methodMap.put(record.key, record);
            currentStep++;
            if (Log.LOGSWITCH && Log.LOGSWICTH_START_UP)
                Log.d(TAG, record.className + "-->" + record.methodName + "-->" + record.cost);
        }
    }

    public HashMap<String, MethodRecord> getMethodMap() {
        return methodMap;
    }

    /**
     * True when the stored boot flag is absent or true. Otherwise it is true only if the stored
     * version code differs from the current one: stored 41 with current 42 gives true, and a
     * missing code reads as -1.
     */
    public boolean isFirstBoot() {
        boolean flag = PrefsHelper.getBoolean4("shared_first_boot_key", true);
        if (!flag) {
            int current = AppVersionUtils.getVersionCode();
            int last = PrefsHelper.getInt4("shared_last_version_code", -1);
            if (Log.LOGSWITCH && Log.LOGSWICTH_START_UP)
                Log.d(TAG, "old version code : " + last + " , current version code : " + current);

            // 版本变化时也视为首次启动
            flag = (current != last);
        }
        if (Log.LOGSWITCH && Log.LOGSWICTH_START_UP) Log.d(TAG, "isFirstBoot : " + flag);
        return flag;
    }

    /**
     * Call after isFirstBoot has been read for this launch. Writing false and the current version
     * code makes later isFirstBoot calls return false until the version changes.
     */
    public void markFirstBoot() {
        if (Log.LOGSWITCH && Log.LOGSWICTH_START_UP) Log.d(TAG, "mark first boot flag.");
        PrefsHelper.putBoolean4("shared_first_boot_key", false);
        PrefsHelper.putInt4("shared_last_version_code", AppVersionUtils.getVersionCode());
    }

    private long getTime() {
        // Time since device boot, unaffected by wall-clock changes.
        return SystemClock.elapsedRealtime();
    }
}
