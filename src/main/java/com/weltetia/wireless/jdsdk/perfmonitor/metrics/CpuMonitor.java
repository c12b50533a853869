/*
 * Samples this app's CPU usage on the shared PeriodicTask handler and passes each value to a
 * CpuListener. From API 26 it divides the process's CPU time by the summed per-core frequency
 * residency times from ProcUtils. Below API 26 it divides the process's ticks in /proc/<pid>/stat
 * by the total ticks of the aggregate line in /proc/stat. Both paths keep their last readings in
 * fields, which onStart clears, so the first sample after each start only records a baseline. With
 * stack dumping on, a run of samples above the threshold drives the ThreadSampler: the first takes
 * a per-thread baseline and a later one turns the deltas into a JSON report kept by
 * ProcUtils.addRecord.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.metrics;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import com.weltetia.wireless.jdsdk.perfmonitor.util.DeviceInfo2;
import com.weltetia.wireless.jdsdk.perfmonitor.util.PerfLog;

import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CpuMonitor extends PeriodicTask {

    /**
     * Previous cumulative process ticks (utime + stime) for the pre-API-26 path; null means no
     * baseline has been read since the last start.
     */
    private Long lastAppTicks;
    /**
     * Previous sum of the aggregate /proc/stat counters; it is set and cleared together with
     * lastAppTicks.
     */
    private Long lastSystemTicks;

    private CpuMonitor.CpuListener listener;
    /**
     * Both files stay open between samples and are rewound with seek rather than reopened each
     * time.
     */
    private RandomAccessFile procStatFile;
    private RandomAccessFile procSelfStatFile;
    /**
     * Its state spans several calls to sample: the baseline is taken on the first sample over the
     * threshold and consumed when the report is built.
     */
    ThreadSampler sampler;

    private int cpuThreshold = 70;
    private int continuousThreshold = 3;
    /**
     * Number of consecutive samples above cpuThreshold in the current run; it goes back to 0 when
     * a sample drops to or below the threshold and after each report.
     */
    private int sampleCounter = 0;
    /**
     * Static, so the report limit is shared by every CpuMonitor instance; onStart sets it back to
     * 0.
     */
    private static int reportCount;
    private int singleReportLimit = 1;
    private boolean dumpStacks = false;
    /**
     * Formats the usage in reports with two decimals, e.g. 85.456 becomes "85.46".
     */
    public static final DecimalFormat percentFormat = new DecimalFormat("0.00");

    public CpuMonitor(Context context,
                      long initialDelayMs,
                      long intervalMs, CpuMonitor.CpuListener listener,
                      int cpuThresholdConfig,
                      int continuousTimesConfig,
                      int singleReportTimesConfig,
                      int topThreadsCount,
                      int stackDepth,
                      int dumpStacksConfig) {
        super(context, initialDelayMs, intervalMs);

        this.listener = listener;
        this.sampler = new ThreadSampler(topThreadsCount, stackDepth);
        // A configured threshold of 0 falls back to 70 percent; any other value, including a
        // negative one, is used as given.
        this.cpuThreshold = cpuThresholdConfig;
        if (cpuThresholdConfig == 0) {
            this.cpuThreshold = 70;
        }
        // Runs need at least three samples: a configured 1 becomes 3, while 5 stays 5.
        this.continuousThreshold = Math.max(3, continuousTimesConfig);
        this.singleReportLimit = singleReportTimesConfig;
        // Only the exact value 1 turns on thread stack reports.
        this.dumpStacks = dumpStacksConfig == 1;
        if (DeviceInfo2.isDebug()) {
            StringBuilder builder = new StringBuilder();
            builder.append("cpu_threshold = ");
            builder.append(this.cpuThreshold);
            builder.append(" ,cpu_continuous_times=");
            builder.append(this.continuousThreshold);
            builder.append(" ,cpu_single_report_times = ");
            builder.append(this.singleReportLimit);
            builder.append(", interval = ");
            builder.append(intervalMs);
        }

    }

    /**
     * Returns the process's share of all CPU ticks since the previous call, in percent. It returns
     * 0 on the first call and on any read or parse failure, which is logged. Example: the app
     * advancing 20 ticks while the system total advances 800 gives 20 / 800 * 100 = 2.5.
     */
    private float readCpuFromProc() {
        float usage = 0.0F;

        try {
            RandomAccessFile statFile = this.procStatFile;
            // Both files are reopened whenever either one is missing, so the pair is always read
            // as a matched set.
            if (statFile != null && this.procSelfStatFile != null) {
                statFile.seek(0L);
                this.procSelfStatFile.seek(0L);
            } else {
                if (statFile != null) {
                    statFile.close();
                }
                this.procStatFile = new RandomAccessFile("/proc/stat", "r");
                StringBuilder path = new StringBuilder();
                path.append("/proc/");
                path.append(android.os.Process.myPid());
                path.append("/stat");
                this.procSelfStatFile = new RandomAccessFile(path.toString(), "r");
            }

            String statLine = this.procStatFile.readLine();
            String selfStatLine = this.procSelfStatFile.readLine();
            // The user counter is read from index 2, which relies on the split leaving an empty
            // field after the "cpu" label, since the aggregate line separates it with two spaces.
            String[] statFields = statLine.split(" ");
            String[] selfStatFields = selfStatLine.split(" ");
            // Sum of the aggregate "cpu" line: user, nice, system, idle, iowait, irq, softirq
            long user = Long.parseLong(statFields[2]);
            long nice = Long.parseLong(statFields[3]);
            long system = Long.parseLong(statFields[4]);
            long idle = Long.parseLong(statFields[5]);
            long iowait = Long.parseLong(statFields[6]);
            long irq = Long.parseLong(statFields[7]);
            long softirq = Long.parseLong(statFields[8]);
            long systemTicks = user + nice + system + idle + iowait + irq + softirq;
            // Process utime + stime
            long utime = Long.parseLong(selfStatFields[13]);
            long stime = Long.parseLong(selfStatFields[14]);
            long appTicks = utime + stime;
            // The first read after a start only stores the baselines and reports 0.
            if (this.lastSystemTicks == null && this.lastAppTicks == null) {
                this.lastSystemTicks = Long.valueOf(systemTicks);
                this.lastAppTicks = Long.valueOf(appTicks);
                return 0.0F;
            }

            usage = (float)(appTicks - this.lastAppTicks) / (float)(systemTicks - this.lastSystemTicks) * 100.0F;
            this.lastSystemTicks = Long.valueOf(systemTicks);
            this.lastAppTicks = Long.valueOf(appTicks);
        } catch (Exception e) {
            PerfLog.error("JDPerM-Perf-Monitor", "getCPUData报错", e);
        }

        return usage;
    }

    long lastSystemCpuTime = 0L;
    long lastAppCpuTime = 0L;

    /**
     * Returns the app's CPU time as a percentage of the summed per-core frequency residency time
     * since the previous call, capped at 100; both sides are in milliseconds. The first call, or
     * any call with both baselines at 0, stores the readings and yields 0, and failures are logged
     * and also yield 0. Example: 50 ms of app time against 2000 ms of core time gives 50 * 100 /
     * 2000 = 2.5.
     */
    private float calcCpuUsage() {
        float usage = 0.0F;

        try {
            long systemCpuTime = ProcUtils.getCpuFreqTotal();
            // The factor of 10 puts the time_in_state sum, which is counted in 10 ms units, on the
            // same millisecond scale as appCpuTime.
            systemCpuTime = 10L * systemCpuTime;
            long appCpuTime = ProcUtils.getProcessCpuTime();
            // Integer division; at the usual 100 ticks per second this gives 10 ms per tick.
            long msPerTick = 1000L / ProcUtils.getClockTicks(100L);
            appCpuTime *= msPerTick;
            long lastSystem = this.lastSystemCpuTime;
            if (lastSystem != 0L || this.lastAppCpuTime != 0L) {
                long lastApp = this.lastAppCpuTime;
                long appDelta = appCpuTime - lastApp;
                long systemDelta = systemCpuTime - lastSystem;
                if (DeviceInfo2.isDebug()) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("detalAppCpu = ");
                    builder.append(appDelta);
                    builder.append(" ,detalSysCpu = ");
                    builder.append(systemDelta);
                    builder.append(" ,mLastAppCpuTimeOverO = ");
                    builder.append(lastApp);
                    builder.append(" ,mLastCpuTimeOverO = ");
                    builder.append(this.lastSystemCpuTime);
                }

                usage = (float)appDelta * 100.0F / (float)systemDelta;
            }

            // Baselines are updated even on the first call, so the next call has a delta to work
            // with.
            this.lastSystemCpuTime = systemCpuTime;
            this.lastAppCpuTime = appCpuTime;
        } catch (Exception e) {
            PerfLog.error("JDPerM-Perf-Monitor", "getCPUData报错2222", e);
        }

        return Math.min(usage, 100.0F);
    }

    /**
     * Called by PeriodicTask.start before the first sample is posted, so each start re-baselines
     * both CPU paths and begins a fresh report budget.
     */
    void onStart() {
        this.lastAppTicks = null;
        this.lastSystemTicks = null;
        this.lastSystemCpuTime = 0L;
        this.lastAppCpuTime = 0L;
        this.sampleCounter = 0;
        reportCount = 0;
    }

    /**
     * Runs on the shared handler thread once every interval. On API 26+ a result of 0 or less,
     * which includes the baseline sample, returns early: the listener is not called and the run
     * counter is left as it is. Older releases always notify the listener, even with 0.
     */
    void sample() {
        float usage;
        if (Build.VERSION.SDK_INT >= 26) {
            usage = this.calcCpuUsage();
            if (DeviceInfo2.isDebug()) {
                StringBuilder builder = new StringBuilder();
                builder.append("cpu usage = ");
                builder.append(usage);
            }

            if (usage <= 0.0F) {
                return;
            }

            if (this.dumpStacks) {
                // Example with continuousThreshold 3: the first sample over the threshold takes
                // the thread baseline, the second does nothing, and the third writes a report and
                // starts the run again from 0.
                if (usage > (float)this.cpuThreshold) {
                    long startTime = SystemClock.elapsedRealtime();
                    // Once the report limit is reached, samples over the threshold no longer
                    // advance the counter until the next start.
                    if (reportCount < this.singleReportLimit) {
                        int counter = this.sampleCounter + 1;
                        this.sampleCounter = counter;
                        if (counter == 1) {
                            // First sample over the threshold: take the baseline thread snapshot
                            ThreadSampler currentSampler = this.sampler;
                            if (currentSampler != null) {
                                currentSampler.computeThreadDeltas();
                            }

                            if (DeviceInfo2.isDebug()) {
                                StringBuilder builder = new StringBuilder();
                                builder.append("sampleCounter.11 = ");
                                builder.append(this.sampleCounter);
                                builder.append(" ,cpu_usage_threshold = ");
                                builder.append(this.cpuThreshold);
                            }
                        } else {
                            // Samples between the first one and continuousThreshold keep the
                            // counter raised without touching the sampler, so the deltas cover the
                            // whole run.
                            if (counter != 2 && counter >= this.continuousThreshold) {
                                try {
                                    // Java stacks are taken now so the sampler can match them to
                                    // the busiest /proc thread names.
                                    Map stackTraces = Thread.getAllStackTraces();
                                    // Counted before the report is built, so a report with no
                                    // thread entries still uses up one of the allowed reports.
                                    ++reportCount;
                                    if (DeviceInfo2.isDebug()) {
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("sampleCounter.12 = ");
                                        builder.append(this.sampleCounter);
                                        builder.append(" ,cpu_usage_threshold = ");
                                        builder.append(this.cpuThreshold);
                                    }

                                    JSONObject report = new JSONObject();
                                    JSONArray threadInfo = this.sampler.buildReport(10.0D, stackTraces);
                                    // Nothing is recorded when no busy thread could be matched to
                                    // a usable stack.
                                    if (threadInfo.length() > 0) {
                                        report.put("threadInfo", threadInfo);
                                        report.put("cpuUsage", percentFormat.format((double)usage));
                                        report.put("time", System.currentTimeMillis());
                                        // The same limit also caps how many records ProcUtils
                                        // keeps.
                                        ProcUtils.addRecord(report, this.singleReportLimit);
                                    }

                                    // Clearing the sampler makes the next over-threshold sample
                                    // take a new baseline.
                                    this.sampleCounter = 0;
                                    ThreadSampler currentSampler = this.sampler;
                                    if (currentSampler != null) {
                                        currentSampler.reset();
                                    }

                                    if (DeviceInfo2.isDebug()) {
                                        StringBuilder builder = new StringBuilder();
                                        builder.append("time loop cost = ");
                                        builder.append(SystemClock.elapsedRealtime() - startTime);
                                        builder.append(",cpu usage threadsinfo = ");
                                        builder.append(report);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                } else {
                    // A sample at or below the threshold breaks the run, so the next sample above
                    // it starts over with a fresh baseline.
                    this.sampleCounter = 0;
                    ThreadSampler currentSampler = this.sampler;
                    if (currentSampler != null) {
                        currentSampler.reset();
                    }
                }
            }
        } else {
            // On this path no thread reports are made, whatever dumpStacks says.
            usage = this.readCpuFromProc();
        }

        CpuListener currentListener = this.listener;
        if (currentListener != null) {
            currentListener.onCpuUsage(usage);
        }
    }

    /**
     * Receives each reported usage in percent, and is called on the shared handler thread rather
     * than on the thread that started the monitor.
     */
    public interface CpuListener {
        void onCpuUsage(float usage);
    }

    /**
     * Discards the sampler's thread baseline but leaves sampleCounter unchanged. If this happens
     * mid-run, the report step's delta call finds no baseline, stores a new one and yields no
     * threads.
     */
    public void resetSampler() {
        ThreadSampler sampler = this.sampler;
        if (sampler != null) {
            sampler.reset();
        }
    }
}
