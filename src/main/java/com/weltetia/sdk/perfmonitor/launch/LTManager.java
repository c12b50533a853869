// The launch-time monitor of the performance monitor: it keeps the start and end times that the
// app reports and logs the launch's durations.
package com.weltetia.sdk.perfmonitor.launch;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class LTManager {
    private static final LTManager INSTANCE = new LTManager();
    private final Map<String, Long> starts = new LinkedHashMap<>();
    private final Map<String, Long> durations = new LinkedHashMap<>();
    private long processStart;
    private boolean enabled;

    public static void init(boolean enable, Context context) {
        INSTANCE.enabled = enable;
    }

    public static LTManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onProcessStart(Context context) {
        processStart = SystemClock.uptimeMillis();
    }

    public synchronized void onFuncTimeStart(String activityName, String functionName) {
        starts.put(activityName + "#" + functionName, SystemClock.uptimeMillis());
    }

    public synchronized void onFuncTimeEnd(String activityName, String functionName) {
        Long start = starts.remove(activityName + "#" + functionName);
        if (start != null) {
            durations.put(activityName + "#" + functionName, SystemClock.uptimeMillis() - start);
        }
    }

    public synchronized void onLaunchEnd() {
        if (enabled) {
            Log.i("LTManager", "launch " + (SystemClock.uptimeMillis() - processStart) + " ms " + durations);
        }
    }

    public synchronized void onSetDataEnd() {
        durations.clear();
    }
}
