/*
 * Measures how smoothly the current activity draws and how long its main thread stalls, then
 * reports the results once per page. A Choreographer frame callback counts frames and times the
 * gap between callbacks. Any gap over bigJankMs queues a block record on a worker thread, built
 * from main-thread stacks that stuckCheckTask samples on a background handler. In detailed mode,
 * onFrame also groups jank frames into episodes and stores them as fps records. onPageStart resets
 * per-page state, onPause stamps the end time, and reportFps sends everything, adding reportStuck
 * when platformType is "2".
 */
package com.weltetia.sdk.perfmonitor.monitor;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Choreographer;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.weltetia.sdk.perfmonitor.IJankCustomInfo;
import com.weltetia.sdk.perfmonitor.PerfMonitor;
import com.weltetia.wireless.jdsdk.perfmonitor.config.ButtonColorOverride;
import com.weltetia.wireless.jdsdk.perfmonitor.core.ExtendModuleHolder;
import com.weltetia.wireless.jdsdk.perfmonitor.core.PerfReporter;
import com.weltetia.wireless.jdsdk.perfmonitor.entity.CpuEntity;
import com.weltetia.wireless.jdsdk.perfmonitor.entity.MemEntity;
import com.weltetia.wireless.jdsdk.perfmonitor.scan.ScrollState;
import com.weltetia.wireless.jdsdk.perfmonitor.scan.StackSample;
import com.weltetia.wireless.jdsdk.perfmonitor.scan.WorkHandler;
import com.weltetia.wireless.jdsdk.perfmonitor.util.ActivityStack;
import com.weltetia.wireless.jdsdk.perfmonitor.util.DeviceInfo2;
import com.weltetia.wireless.jdsdk.perfmonitor.util.PerfLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面的fps监控
 */
public class JankMonitor extends ActivityNames<ButtonColorOverride> {

    /**
     * Samples the main thread's stack every stuckMs and re-posts itself while running is true;
     * samples go into sStackSamples.
     */
    private Runnable stuckCheckTask;
    //卡顿时间阈值，栈采样间隔
    private long bigJankMs;
    /**
     * Delay between stack samples, taken from the config's stackSampleMs.
     */
    private long stuckMs;
    //用于检查卡顿的handler
    Handler handler;
    //当前的page名称
    private String pageName;
    //当前的cpu fps
    private String cpuFps;
    //本次页面启动时检测到的block个数
    private int blockCount;
    /**
     * This value and the two counts below are copied from applyReportParams and passed on
     * unchanged by reportStuck.
     */
    private String lastStuckCount;
    private String continuousStuckCount;
    //重度卡顿
    private String bigStuckCount;
    /**
     * Capacity of sStackSamples; a configured value of 0 is replaced with 30 in the constructor.
     */
    private int maxStackRecords = 30;
    /**
     * Size limit, in KB, for the serialized block list; reportFps compares it against string
     * length times 1024.
     */
    private int maxInfoSizeKb = 500;
    //block相关
    private List<JSONObject> blockInfoList = Collections.synchronizedList(new ArrayList<JSONObject>());
    //fps 相关
    private List<JSONObject> fpsInfoList = new ArrayList<>();
    /**
     * Gates both startMonitor and stopMonitor so repeated calls are ignored. It also tells
     * stuckCheckTask whether to reschedule itself.
     */
    private AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Only the value "2" makes reportFps also send reportStuck.
     */
    private String platformType = "0";
    /**
     * Both page times come from elapsedRealtime; reportFps needs both to be nonzero and at least
     * 1000 ms apart.
     */
    private long pageStartTime;
    private long pageEndTime;
    /**
     * Set by onPause so onPageRestart restarts page tracking only after a real pause.
     */
    private boolean wasPaused = false;
    //是否进入详细模式
    boolean detailedLog = false;
    /**
     * Static and insertion-ordered, so all instances share one rolling window of samples keyed by
     * wall-clock millis and the oldest key is evicted first. Two samples in the same millisecond
     * share a key, and the later one replaces the earlier.
     */
    private static final LinkedHashMap<Long, StackSample> sStackSamples = new LinkedHashMap<>();
    /**
     * Counts frame callbacks since the last reset or report; reportFps divides it by the page
     * duration.
     */
    private long frameCount;
    /**
     * Wall-clock end of the previous frame callback; 0 means no previous frame, so the next
     * callback only stamps the time.
     */
    private long lastFrameTime;
    /**
     * Weak so a finished activity can still be collected; addExtraInfo reads it for custom report
     * fields.
     */
    private WeakReference<Activity> pageRef;
    /**
     * Set through setBackground. When singleFrameEnabled is true, startMonitor refuses to start
     * while this is true.
     */
    boolean background;
    /**
     * Frame period in whole ms derived from the refresh rate, e.g. 60 Hz gives 1000 / 60 = 16.
     */
    private int frameIntervalMs;

    /**
     * Captured once so the sampling task can read the main thread's stack from the handler thread.
     */
    private Thread mainThread;
    // Listener
    private Choreographer.FrameCallback frameCallback;

    //卡顿帧总数
    long jankFrameCount = 0;
    //结束一次卡顿所需的连续正常帧数
    long minConsecutiveFrames = 3;

    /**
     * 0 while no jank episode is open; otherwise it holds the lastFrameTime from just before the
     * episode's first jank frame.
     */
    private long jankStartTime;     //开始卡顿的时间
    //一次卡顿过程中单帧最大耗时
    long maxDiffMs = 0;
    //fps记录最大数量
    int maxFpsRecords = 10;
    //block阈值
    int blockThresholdMs = 700;
    //当前设备刷新频率
    int refreshRate = 60;
    //降帧比例
    float dropRatio = 0.5f;
    //连续卡顿帧数
    int consecutiveJankLimit = 5;
    //drop_frame_threshold
    int dropFrameThreshold = 24;
    //scroll enable
    boolean scrollEnabled = false;
    //后台是否暂停fps监控
    boolean singleFrameEnabled = true;
    //upperFpsThreshold
    int severityFpsThreshold;
    //block时长
    long blockDurationMs = 0;
    //normal frame count
    long normalFrameCount = 0;
    //jank count
    long jankCount = 0;

    /**
     * Copies thresholds from the channel "8" config and derives frame timing from the display.
     * Example: 59.94 Hz truncates to 59, giving frameIntervalMs = 16; a dropFrameThresholdRatio of
     * 1.5 gives dropFrameThreshold = 24, and a dropRatio of 0.5 gives severityFpsThreshold = 29.
     */
    public JankMonitor(Context context, PerfReporter reporter) {
        super(reporter);
        config = new ButtonColorOverride(context, "8");
        bigJankMs = ((ButtonColorOverride) config).bigJankMs;
        stuckMs = ((ButtonColorOverride) config).stackSampleMs;
        maxStackRecords = ((ButtonColorOverride) config).maxStackRecords;
        maxInfoSizeKb = ((ButtonColorOverride) config).maxInfoSizeKb;
        if (maxStackRecords == 0) {
            maxStackRecords = 30;
        }
        blockThresholdMs = ((ButtonColorOverride) config).blockThresholdMs;
        consecutiveJankLimit = ((ButtonColorOverride) config).consecutiveJankLimit;
        dropRatio = ((ButtonColorOverride) config).dropRatio;
        maxFpsRecords = ((ButtonColorOverride) config).maxFpsRecords;
        minConsecutiveFrames = ((ButtonColorOverride) config).minConsecutiveFrames;
        detailedLog = ((ButtonColorOverride) config).detailEnabled == 1;
        scrollEnabled = ((ButtonColorOverride) config).scrollEnabled == 1;
        singleFrameEnabled = ((ButtonColorOverride) config).pauseInBackground == 1;
        float drop_frame_threshold_ratio = ((ButtonColorOverride) config).dropFrameThresholdRatio;
        refreshRate = getRefreshRate2(context);
        if (refreshRate == 0) {
            refreshRate = 60;
        }
        // Integer division, e.g. 90 Hz gives 11 and 120 Hz gives 8; only a rate above 1000 yields
        // 0, which the fallback covers.
        frameIntervalMs = 1000 / refreshRate;
        if (frameIntervalMs == 0) {
            frameIntervalMs = 16;
        }
        dropFrameThreshold = (int) (drop_frame_threshold_ratio * frameIntervalMs);
        severityFpsThreshold = (int) (dropRatio * refreshRate);
        mainThread = Looper.getMainLooper().getThread();
        // The sampling task runs on handlerThread's looper, not the main thread, so it can read
        // the main thread's stack while the main thread is blocked.
        handler = new Handler(handlerThread.getLooper());

        //卡顿定时检测
        stuckCheckTask = new Runnable() {
            @Override
            public void run() {
                try {
                    StackTraceElement[] mainStackTrace = mainThread.getStackTrace();
                    StackSample stackSample = new StackSample();
                    synchronized (sStackSamples) {
                        // Evicts the first key, which is the oldest, when the window is full. A
                        // same-millisecond replacement does not grow the map.
                        if (sStackSamples.size() == maxStackRecords && maxStackRecords > 0) {
                            sStackSamples.remove(sStackSamples.keySet().iterator().next());
                        }
                        // Stacks of length 2 or less are skipped, because topLine and secondLine
                        // need indexes 0 and 1.
                        if (mainStackTrace.length > 2) {
                            stackSample.stackTrace = mainStackTrace;
                            stackSample.topLine = mainStackTrace[0].toString();
                            stackSample.secondLine = mainStackTrace[1].toString();
                            sStackSamples.put(System.currentTimeMillis(), stackSample);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Rescheduling stops as soon as running is false. The else branch only cancels
                // pending posts, since running is already false there.
                if (running.get() && handler != null) {
                    handler.postDelayed(stuckCheckTask, stuckMs);
                } else {
                    stopMonitor();
                }
            }
        };

        if (Build.VERSION.SDK_INT >= 16) {
            frameCallback = new Choreographer.FrameCallback() {
                @Override
                public void doFrame(long frameTimeNanos) {
                    // Counts every callback, including the first, so reportFps sees all frames
                    // drawn since the last reset.
                    frameCount++;
                    if (lastFrameTime != 0) {
                        long currentTime = System.currentTimeMillis();
                        // The gap covers the whole time between the end of the previous callback
                        // and this one, e.g. a main thread blocked for 800 ms gives a cost of
                        // about 800.
                        long cost = currentTime - lastFrameTime;
                        if (cost > bigJankMs) {
                            postBigJank(currentTime, "bigJank", cost);
                        }
                        if (detailedLog) {
                            try {
                                onFrame(cost, currentTime);
                            } catch (Exception e) {
                            }
                        }
                    }
                    // Updated after onFrame, so onFrame still sees the previous frame's time in
                    // lastFrameTime.
                    lastFrameTime = System.currentTimeMillis();
                    // Re-posts itself for the next vsync, so counting continues until release
                    // removes the callback; stopMonitor only stops stack sampling.
                    Choreographer.getInstance().postFrameCallback(this);
                }
            };
        }
        DeviceInfo2.isDebug();
    }

    /**
     * Closes the current jank episode and clears the scrolling flag, so the next fps record starts
     * from zero.
     */
    private void resetStats() {
        ScrollState.getInstance().setScrolling(false);
        maxDiffMs = 0;
        jankStartTime = 0;
        jankFrameCount = 0;
        blockDurationMs = 0;
        normalFrameCount = 0;
        jankCount = 0;
    }

    public void startMonitor() {
        if (handler == null) {
            return;
        }
        // With background pausing enabled, a page in the background is not monitored; the caller
        // must start again once setBackground(false) is applied.
        if (singleFrameEnabled && background) {
            return;
        }
        if (!running.get()) {
            running.set(true);
            DeviceInfo2.isDebug();
            // 开启计时器
            if (Build.VERSION.SDK_INT >= 16 && null != frameCallback) {
                // Removing before posting keeps a single registration of the callback even if it
                // was already pending.
                Choreographer.getInstance().removeFrameCallback(frameCallback);
                Choreographer.getInstance().postFrameCallback(frameCallback);
            }
            // 开启栈采样任务
            handler.removeCallbacks(stuckCheckTask);
            handler.postDelayed(stuckCheckTask, stuckMs);
        }
    }

    public void resumeMonitor() {
        startMonitor();
    }

    /**
     * Leaves the frame callback posted, so frameCount and big-jank detection continue until
     * release.
     */
    public void stopMonitor() {
        if (handler == null) {
            return;
        }
        if (running.get()) {
            running.set(false);
            // 停止栈监控
            handler.removeCallbacks(stuckCheckTask);
        }
    }

    public void release() {
        stopMonitor();
        if (Build.VERSION.SDK_INT >= 16 && null != frameCallback) {
            Choreographer.getInstance().removeFrameCallback(frameCallback);
        }
        // Clearing the timestamp makes the first frame after a later restart only stamp the time
        // instead of measuring a gap that spans the idle period.
        lastFrameTime = 0;
    }

    /**
     * Clears the per-page counters and records, and also the values from applyReportParams, so
     * nothing carries over into a new page.
     */
    private void reset() {
        frameCount = 0;
        // blockCount and blockInfoList are updated together under the list's lock, because
        // recordBlockInfo runs on a worker thread.
        synchronized (blockInfoList) {
            blockCount = 0;
            blockInfoList.clear();
        }
        fpsInfoList.clear();
        resetStats();
        wasPaused = false;
        platformType = "0";
        cpuFps = "";
        lastStuckCount = "";
        continuousStuckCount = "";
        bigStuckCount = "";
        pageName = "";
        if (pageRef != null) {
            pageRef.clear();
            pageRef = null;
        }
        jankFrameCount = 0;
    }

    /**
     * Re-enters onPageStart only if onPause ran since the last start. This resets counters and the
     * start time for the resumed period.
     */
    public void onPageRestart(@NonNull Activity activity) {
        DeviceInfo2.isDebug();
        if (wasPaused) {
            DeviceInfo2.isDebug();
            onPageStart(activity);
            wasPaused = false;
        }
    }

    public void onPageStart(@NonNull Activity activity) {
        // Resets pageStartTime before clearing state, so frames counted from here on belong to
        // this page.
        super.onPageStart(ActivityNames.getPageName(activity));
        pageStartTime = SystemClock.elapsedRealtime();
        reset();
        pageRef = new WeakReference<>(activity);
    }

    public boolean isScrollEnabled() {
        return scrollEnabled;
    }

    public boolean isCpuReady() {
        if (config == null) return false;
        return ((ButtonColorOverride) config).isEnabled();
    }

    /**
     * 获取cpu fps的结束统计, 是否满足条件上报，根据pagestart 和 end 保证至少有一秒
     */
    public void reportFps() {
        // Needs both a start and a pause time and at least one second between them; otherwise
        // nothing is sent and counts keep growing.
        if (pageStartTime != 0 && pageEndTime != 0) {
            long allTime = (pageEndTime - pageStartTime);
            if (allTime < 1000) return;
            DeviceInfo2.isDebug();
            // Example: 1800 frames over 30000 ms gives 60. The result is capped at refreshRate
            // below, because callbacks can slightly outnumber the display's frames.
            int cpufps = (int) (frameCount * 1000 / (allTime));
            //重置计数
            frameCount = 0;
            HashMap<String, String> data = new HashMap<>();
            data.put("chId", "8");
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("avg", String.valueOf(Math.min(cpufps, refreshRate)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            data.put("cpuFps", String.valueOf(jsonObject.toString()));
            data.put("bstuckCount", String.valueOf(blockCount));
            data.put("duration", String.valueOf(allTime));
            data.put("refresh_rate", String.valueOf(refreshRate));
            try {
                if (blockInfoList.size() > 0) {
                    // Compares character count against KB times 1024, e.g. 500 KB allows 512000
                    // characters.
                    boolean isOverSize = blockInfoList.toString().length() > maxInfoSizeKb * 1024;
                    PerfLog.info("JDPerM-Perf-Block2", "isOverSize = " + isOverSize);
                    JSONArray blockArray = new JSONArray();
                    for (int i = 0; i < blockInfoList.size(); i++) {
                        JSONObject jsonObjectInsideArray = blockInfoList.get(i);
                        //超出大小时清空堆栈
                        if (null != jsonObjectInsideArray && isOverSize) {
                            // When oversized, the stored records themselves lose their stacks.
                            // Only time, metrics and page info remain in the report.
                            jsonObjectInsideArray.put("stackArray", new JSONArray());
                        }
                        blockArray.put(jsonObjectInsideArray);
                    }
                    data.put("bstuckInfo2", String.valueOf(blockArray.toString()));
                }
                if (fpsInfoList.size() > 0) {
                    int fpsSize = fpsInfoList.size();
                    // At most the first 50 fps records are sent, although maxFpsRecords already
                    // limits how many are kept.
                    int size = Math.min(fpsSize, 50);
                    JSONArray fpsArray = new JSONArray();
                    for (int i = 0; i < size; i++) {
                        fpsArray.put(fpsInfoList.get(i));
                    }
                    data.put("fpsInfo", fpsArray.toString());
                }
            } catch (Exception e) {

            }
            addExtraInfo(data);
            String pagePath = ActivityStack.getPagePath();
            PerfLog.info("JDPerM-Perf-Block2", "pagePath = " + pagePath);
            data.put("pagePath", pagePath);
            data.put("subPageName", ExtendModuleHolder.getInstance().getPageInfo());
            report(data);
            PerfLog.info("JDPerM-Perf-Block2", "data = " + new JSONObject(data));
            // Sent after the main report and only when platformType is "2".
            reportStuck(allTime);

        }
    }

    /**
     * Detailed-mode episode tracking. A jank episode opens on the first frame slower than
     * dropFrameThreshold. It closes after minConsecutiveFrames consecutive normal frames, and is
     * recorded only if it lasted blockThresholdMs or had consecutiveJankLimit jank frames.
     */
    void onFrame(long cost, long endTime) {
        if (cost > dropFrameThreshold) {
            // Jank Frame drop frame threshold
            int jumpFrames = (int) ((cost - frameIntervalMs) / frameIntervalMs);
            jankFrameCount += Math.max(1, jumpFrames);
            jankCount++;
            normalFrameCount = 0;
            // The first jank frame sets the start and leaves blockDurationMs at 0. Only later jank
            // frames measure the duration, so a single slow frame counts through jankCount alone.
            if (0 == jankStartTime) {
                jankStartTime = lastFrameTime;
            } else {
                blockDurationMs = endTime - jankStartTime;
            }
            updateMaxDiff(cost);
        } else {
            normalFrameCount++;
            // Example with minConsecutiveFrames 3: jank, normal, normal, normal closes the episode
            // on the third normal frame.
            if (normalFrameCount >= minConsecutiveFrames) {
                //卡顿时长超过阈值或卡顿帧次数达到上限
                if (blockDurationMs >= blockThresholdMs || jankCount >= consecutiveJankLimit) {
                    recordFpsInfo(jankStartTime, endTime, jankFrameCount);
                }
                // Runs whether or not the episode was recorded, so long runs of normal frames keep
                // clearing the zeroed stats.
                resetStats();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DeviceInfo2.isDebug();
        // Marks the end of the measured period for reportFps and arms onPageRestart.
        pageEndTime = SystemClock.elapsedRealtime();
        wasPaused = true;
    }

    /**
     * Missing keys become null. These values are sent as given by reportStuck, and the page name
     * is applied there.
     */
    public void applyReportParams(HashMap<String, String> dataMap) {
        if (null == dataMap) {
            return;
        }
        cpuFps = dataMap.get("cpuFps");
        platformType = dataMap.get("platformType");
        lastStuckCount = dataMap.get("lstuckCount");
        continuousStuckCount = dataMap.get("cstuckCount");
        bigStuckCount = dataMap.get("bstuckCount");
        pageName = (dataMap.get("pageName"));
    }

    /**
     * 允许上报至其他业务活动的自定义参数
     *
     * @param dataMap 需要最终上报的数据
     */
    public void addExtraInfo(HashMap<String, String> dataMap) {
        // Custom fields are added only when the tracked activity implements IJankCustomInfo and
        // returns a non-empty map; the map is sent as one JSON string under extraInfo.
        if (pageRef != null && pageRef.get() != null && pageRef.get() instanceof IJankCustomInfo) {
            JSONObject json = new JSONObject();
            Map<String, String> extraInfo = ((IJankCustomInfo) pageRef.get()).getJankCustomInfo();
            if (extraInfo != null && extraInfo.size() != 0) {
                try {
                    for (Map.Entry<String, String> entry : extraInfo.entrySet()) {
                        json.put(entry.getKey(), entry.getValue());
                    }
                    dataMap.put("extraInfo", json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void reportStuck(long allTime) {
        if (!"2".equals(platformType)) {
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        data.put("chId", "8");
        String memValues = cpuFps;
        // This report is tagged with the BUSINESS report type, unlike the main fps report.
        String rtype = LaunchMonitor.ReportType.BUSINESS.getValue();
        String lastStuck = lastStuckCount;
        String continuousStuck = continuousStuckCount;
        String bigStuck = bigStuckCount;
        String platform = platformType;
        applyPageName(pageName);
        try {
            jsonObject.put("avg", memValues);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data.put("cpuFps", String.valueOf(jsonObject.toString()));
        data.put("lstuckCount", lastStuck);
        data.put("cstuckCount", continuousStuck);
        data.put("bstuckCount", bigStuck);
        data.put("platformType", platform);
        data.put("rtype", rtype);
        data.put("duration", String.valueOf(allTime));
        report(data);
    }

    /**
     * 更新最大帧相隔时长
     *
     * @param cost 本帧耗时
     */
    private void updateMaxDiff(long cost) {
        // The first jank frame of an episode always seeds the value; larger later costs replace
        // it, and resetStats sets it back to 0.
        if (maxDiffMs == 0) {
            maxDiffMs = cost;
        }
        if (cost > maxDiffMs) {
            maxDiffMs = cost;
        }
    }

    private void recordFpsInfo(long startTime, long endTime, long jankFrameCount) {
        try {
            // Acts as a ring of the newest maxFpsRecords entries by dropping the oldest first.
            if (fpsInfoList.size() == maxFpsRecords) {
                fpsInfoList.remove(0);
            }
            long total = endTime - startTime;
            // Example: 60 Hz, 10 jank frames over 500 ms gives 60 - 20 = 40, and 40 is not below a
            // threshold of 30, so severity is 1. A zero duration throws, and the catch drops the
            // record.
            int fps = refreshRate - (int) (jankFrameCount * 1000L / total);
            // Clamps the reported fps to the range 0 to refreshRate; severity still uses the
            // unclamped value.
            int upperLimit = Math.max(0, Math.min(refreshRate, fps));
            int limit = severityFpsThreshold;
            int lossLevel = fps < limit ? 2 : 1; // 严重fps下降
            JSONObject fpsJsonObject = new JSONObject();
            fpsJsonObject.put("start", startTime);
            fpsJsonObject.put("end", endTime);
            fpsJsonObject.put("duration_ms", total);
            fpsJsonObject.put("severity", lossLevel);
            fpsJsonObject.put("fps", upperLimit);
            fpsJsonObject.put("max_diff_ms", maxDiffMs);
            fpsJsonObject.put("spm", ExtendModuleHolder.getInstance().getSpmInfo());
            fpsJsonObject.put("isScroll", ScrollState.getInstance().isScrolling() ? 1 : 0);
            fpsInfoList.add(fpsJsonObject);
        } catch (Exception e) {
        }
    }

    /**
     * 获取基础要报的数据
     * 卡顿的数据，拿单次卡顿时间，可以拿到当时的运行栈信息和状态，上报
     *
     * @param startTime 监测到的卡顿开始时间
     * @param endTime   卡顿的结束时间
     * @param tag       卡顿类型
     * @param cost      卡顿的耗时
     */
    public void recordBlockInfo(long startTime, long endTime, String tag, long cost) {
        // Runs on the WorkHandler thread through postBigJank, so the stack samples are read under
        // the map's lock.
        List<StackInfo> stackInfoList = collectStackInfos(startTime, endTime, tag);
        try {
            // blockCount counts only blocks with at least one stack sample in their window, but
            // the record below is added either way.
            if (!stackInfoList.isEmpty()) {
                synchronized (blockInfoList) {
                    blockCount++;
                }
            }

            JSONObject record = new JSONObject();
            //记录block发生的time
            record.put("time", cost);
            //主要放总内存 可用内存和cpu占用
            CpuEntity cpuEntity = PerfMonitor.getInstance().getCpuEntity();
            record.put("metric", buildMetricJson(cpuEntity));
            //记录launch阶段的卡顿时长
            record.put("launchDuration", ExtendModuleHolder.getInstance().getLaunchDuration());
            //模块或特定变量上抽取的信息
            record.put("templist_tn", ExtendModuleHolder.getInstance().getSnapshot());
            //记录当前页面
            record.put("page", ExtendModuleHolder.getInstance().getPageInfo());
            JSONArray stackJsonArray = new JSONArray();
            for (StackInfo stackInfo : stackInfoList) {
                JSONObject stackInfoObject = new JSONObject();
                try {
                    stackInfoObject.put("contents", stackInfo.contents);
                    stackInfoObject.put("isBlockStack", stackInfo.isBlockStack);
                    //顶部相同栈的count计数
                    stackInfoObject.put("count", stackInfo.count);
                } catch (Exception e) {
                }
                stackJsonArray.put(stackInfoObject);
            }
            record.put("stackArray", stackJsonArray);
            //添加到blockInfoList列表
            blockInfoList.add(record);
        } catch (Exception e) {
        }
    }

    /**
     * bigJank记录任务
     *
     * @param time 发生时间
     * @param type 类型
     * @param cost 耗时
     */
    private void postBigJank(final long time, final String type, final long cost) {
        //发生时间，类型，耗时
        final long startTime = this.lastFrameTime;
        // The record is built off the frame callback, which keeps JSON and stack work away from
        // frame timing.
        WorkHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                recordBlockInfo(startTime, time, type, cost);
            }
        });
    }

    /**
     * Walks samples in time order and keeps only those strictly between startTime and endTime. A
     * sample whose top two lines match the previous kept entry is merged into it instead of added:
     * isBlockStack is set and count rises by one. So samples A, A, B yield two entries.
     */
    public ArrayList<StackInfo> collectStackInfos(long startTime, long endTime, String tag) {
        ArrayList<StackInfo> stackInfoList = new ArrayList<>();
        synchronized (sStackSamples) {
            String oldStr1 = "";
            String oldStr2 = "";
            for (Long stackTime : sStackSamples.keySet()) {
                if (startTime < stackTime && stackTime < endTime) {
                    StackSample stackSample = sStackSamples.get(stackTime);
                    if (null == stackSample) {
                        continue;
                    }
                    try {
                        if (stackSample.topLine.equals(oldStr1) && stackSample.secondLine.equals(oldStr2)) {
                            int nPos = stackInfoList.size() - 1;
                            stackInfoList.get(nPos).isBlockStack = true;
                            stackInfoList.get(nPos).count = stackInfoList.get(nPos).count + 1;
                            continue;
                        }
                    } catch (Exception e) {
                    }
                    StackInfo stackInfo = new StackInfo();
                    stackInfo.topLine = stackSample.topLine;
                    stackInfo.secondLine = stackSample.secondLine;
                    stackInfo.contents = stackSample.getContents();
                    stackInfoList.add(stackInfo);
                    oldStr1 = stackInfo.topLine;
                    oldStr2 = stackInfo.secondLine;
                }
            }
        }
        return stackInfoList;
    }

    private int getRefreshRate2(Context context) {
        try {
            // Any failure, including a missing service, falls back to 60 Hz; the fractional part
            // of the display rate is dropped.
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                return 60;
            }
            float refreshRate = windowManager.getDefaultDisplay().getRefreshRate();
            return (int) refreshRate;
        } catch (Exception e) {
            return 60;
        }
    }

    private JSONObject buildMetricJson(CpuEntity cpuEntity) {
        JSONObject performance = new JSONObject();
        try {
            // Memory fields are added only when a MemEntity is available, so the object may hold
            // cpuusage alone.
            performance.put("cpuusage", DeviceInfo2.getMode());
            MemEntity memEntity = PerfMonitor.getInstance().getMemEntity();
            if (memEntity != null) {
                performance.put("tMem", memEntity.getTotalMem());
                performance.put("freeMem", memEntity.getFreeMem());
                performance.put("appUsageMem", memEntity.getAppUsageMem());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return performance;
    }

    /**
     * Only records the state: it neither stops a running monitor nor starts one on return to the
     * foreground.
     */
    public void setBackground(boolean background) {
        this.background = background;

    }
}
