/*
 * Measures how the process's CPU time is split across its threads and attaches Java stacks to the
 * busiest ones. readThreadSnapshot reads each thread's cumulative CPU time from /proc/self/task.
 * computeThreadDeltas compares that reading with the snapshot kept from the previous call and then
 * replaces it, so the first call after construction or reset only stores a baseline and returns an
 * empty list. collectTopThreads turns the deltas into entries by matching the truncated /proc
 * names to the main looper thread or to Java Thread names, and buildReport renders the entries as
 * JSON. CpuMonitor calls computeThreadDeltas to start a run and buildReport later to finish it.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.metrics;

import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.weltetia.wireless.jdsdk.perfmonitor.util.DeviceInfo2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThreadSampler {
    /**
     * Keyed by thread id; each snapshot's cpuTimeDelta holds that thread's total CPU time in
     * milliseconds at the moment of reading, not a difference.
     */
    private Map<Long, ThreadStatParser.ThreadSnapshot> previousSnapshot = new HashMap<>();
    /**
     * 0 means no baseline has been taken.
     */
    private long lastSampleTime = 0L;

    /**
     * Upper limit on the number of entries collectTopThreads returns.
     */
    int topThreadCount;
    /**
     * Number of frames kept for each captured stack.
     */
    int maxStackDepth;

    public ThreadSampler(int topThreadsCount, int stackDepth) {
        this.topThreadCount = topThreadsCount;
        this.maxStackDepth = stackDepth;
    }

    /**
     * Returns one ThreadUsage per thread that is present in both snapshots, used CPU in between
     * and is not filtered by ProcUtils.isIgnoredThread. Threads started since the baseline are
     * skipped for this round.
     */
    public List<ThreadUsage> computeThreadDeltas() {
        List<ThreadUsage> usages = new ArrayList<>();
        long now = SystemClock.elapsedRealtime();
        // An empty previous snapshot, for instance when the first read found no threads, keeps the
        // method in the baseline branch.
        if (!this.previousSnapshot.isEmpty() && this.lastSampleTime != 0L) {
            Map<Long, ThreadStatParser.ThreadSnapshot> currentSnapshot = this.readThreadSnapshot();
            long wallTimeDelta = now - this.lastSampleTime;
            if (DeviceInfo2.isDebug()) {
                StringBuilder builder = new StringBuilder();
                builder.append("wallTimeDeltaNs = ");
                builder.append(wallTimeDelta);
            }

            // Total CPU time used by all threads since the previous snapshot
            long totalCpuDelta = 0L;

            Iterator<ThreadStatParser.ThreadSnapshot> iterator = currentSnapshot.values().iterator();
            while(iterator.hasNext()) {
                ThreadStatParser.ThreadSnapshot current = iterator.next();
                ThreadStatParser.ThreadSnapshot previous = this.previousSnapshot.get(current.threadId);
                if (previous != null) {
                    long cpuDelta = current.cpuTimeDelta - previous.cpuTimeDelta;
                    // The total includes threads that are filtered out below, so the reported
                    // percentages are shares of all sampled thread CPU time. Example: A uses 30
                    // ms, B 10 ms and an ignored thread 10 ms, so the total is 50 and A and B get
                    // 60.00 and 20.00.
                    if (cpuDelta > 0L) {
                        totalCpuDelta += cpuDelta;
                    }
                }
            }

            if (DeviceInfo2.isDebug()) {
                StringBuilder builder = new StringBuilder();
                builder.append("currentSnapshot.size = ");
                builder.append(currentSnapshot.size());
            }

            Iterator<ThreadStatParser.ThreadSnapshot> usageIterator = currentSnapshot.values().iterator();

            while(usageIterator.hasNext()) {
                ThreadStatParser.ThreadSnapshot current = usageIterator.next();
                ThreadStatParser.ThreadSnapshot previous = this.previousSnapshot.get(current.threadId);
                // The ignore check uses the name from the previous snapshot.
                if (previous != null && !ProcUtils.isIgnoredThread(previous.threadName)) {
                    long cpuDelta = current.cpuTimeDelta - previous.cpuTimeDelta;
                    // A positive cpuDelta also makes totalCpuDelta positive, so the division below
                    // never divides by zero; wallTimeDelta is only recorded and plays no part in
                    // the percentage.
                    if (cpuDelta > 0L && wallTimeDelta > 0L) {
                        ThreadUsage usage = new ThreadUsage();
                        usage.threadId = current.threadId;
                        usage.threadName = current.threadName;
                        usage.cpuTimeDelta = cpuDelta;
                        usage.wallTimeDelta = wallTimeDelta;
                        // Rounded to two decimals independent of the device locale
                        usage.usagePercentage = new BigDecimal((double)cpuDelta * 100.0D / (double)totalCpuDelta)
                                .setScale(2, RoundingMode.HALF_EVEN).doubleValue();
                        usages.add(usage);
                    }
                }
            }

            // The current snapshot becomes the baseline for the next call.
            this.previousSnapshot = currentSnapshot;
            this.lastSampleTime = now;
            return usages;
        } else {
            this.previousSnapshot = this.readThreadSnapshot();
            if (DeviceInfo2.isDebug()) {
                StringBuilder builder = new StringBuilder();
                builder.append("previousSnapshot.1 = ");
                builder.append(this.previousSnapshot);
            }

            this.lastSampleTime = now;
            return usages;
        }
    }

    /**
     * Threads are read by id from /proc/self/task. A thread that exits between listing and
     * reading, or whose id or line cannot be parsed, is skipped silently. Threads whose parsed CPU
     * time is 0 are left out, so they show up as new threads later and miss one round of deltas.
     */
    public Map<Long, ThreadStatParser.ThreadSnapshot> readThreadSnapshot() {
        Map<Long, ThreadStatParser.ThreadSnapshot> snapshot = new HashMap<>();

        try {
            File taskDir = new File("/proc/self/task");
            if (taskDir.exists() && taskDir.isDirectory()) {
                String[] taskIds = taskDir.list();
                if (taskIds != null) {
                    for (String taskId : taskIds) {
                        try {
                            long threadId = Long.parseLong(taskId);
                            String path = "/proc/self/task/" + threadId + "/stat";
                            BufferedReader reader = new BufferedReader(new FileReader(path));
                            String line;
                            try {
                                line = reader.readLine();
                            } finally {
                                reader.close();
                            }
                            if (line != null) {
                                String name = ThreadStatParser.extractThreadName(line);
                                ThreadStatParser.ThreadSnapshot threadSnapshot = new ThreadStatParser.ThreadSnapshot(threadId, name);
                                ThreadStatParser.parseCpuTime(line, threadSnapshot);
                                if (threadSnapshot.cpuTimeDelta > 0L) {
                                    snapshot.put(threadId, threadSnapshot);
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        return snapshot;
    }

    /**
     * After this, the next computeThreadDeltas call takes a fresh baseline.
     */
    public void reset() {
        try {
            this.previousSnapshot.clear();
            this.lastSampleTime = 0L;
        } catch (Exception e) {
        }

    }

    /**
     * Builds name, stack and threadPercentage entries from collectTopThreads, ordered by CPU time
     * with the largest first; an entry that fails to serialize is dropped. The call consumes the
     * baseline, because collectTopThreads recomputes the deltas.
     */
    public JSONArray buildReport(double threshold, Map<Thread, StackTraceElement[]> stackTraces) {
        JSONArray report = new JSONArray();
        List<ThreadUsage> topThreads = this.collectTopThreads(threshold, stackTraces);
        if (DeviceInfo2.isDebug()) {
            StringBuilder builder = new StringBuilder();
            builder.append("topThreads.size = ");
            builder.append(topThreads);
        }

        Collections.sort(topThreads, new Comparator<ThreadUsage>() {
            public int compare(ThreadUsage first, ThreadUsage second) {
                return Long.compare(second.cpuTimeDelta, first.cpuTimeDelta);
            }
        });
        Iterator<ThreadUsage> iterator = topThreads.iterator();

        while(iterator.hasNext()) {
            ThreadUsage usage = iterator.next();
            JSONObject entry = new JSONObject();

            try {
                entry.put("name", usage.threadName);
                entry.put("stack", usage.stack);
                entry.put("threadPercentage", usage.usagePercentage);
                report.put(entry);
            } catch (Exception e) {
            }
        }

        return report;
    }

    /**
     * Ranks threads by CPU time, keeps the top 20, removes adjacent repeats of a name, then
     * resolves each /proc name to stacks until topThreadCount entries are found. A name equal to
     * the process's main-thread name takes the main looper thread's stack and is reported as
     * "main". Other names are compared with each Java thread's name cut to its first 15
     * characters, and each matching Java thread is added until the limit is reached. Entries whose
     * stack is empty or starts in android.os are skipped and do not count toward the limit.
     */
    public List<ThreadUsage> collectTopThreads(double threshold, Map<Thread, StackTraceElement[]> stackTraces) {
        List<ThreadUsage> usages = this.computeThreadDeltas();
        Collections.sort(usages, new Comparator<ThreadUsage>() {
            public int compare(ThreadUsage first, ThreadUsage second) {
                return Long.compare(second.cpuTimeDelta, first.cpuTimeDelta);
            }
        });
        List<ThreadUsage> topUsages = usages.subList(0, Math.min(20, usages.size()));
        List<ThreadUsage> uniqueUsages = new ArrayList<>();
        List<ThreadUsage> result = new ArrayList<>();
        this.dedupeByName(topUsages, uniqueUsages);
        if (DeviceInfo2.isDebug()) {
            StringBuilder builder = new StringBuilder();
            builder.append("simpleProcessUsageList.2 = ");
            builder.append(uniqueUsages);
        }

        String processName = DeviceInfo2.getPackageName2();
        int found = 0;

        for(int i = 0; i < uniqueUsages.size(); ++i) {
            ThreadUsage usage = uniqueUsages.get(i);
            String threadName = usage.threadName;
            // Thread names from /proc are cut to 15 characters; the main thread carries the tail of the process name
            String mainThreadName = processName;
            // Example: a process named com.example.shop.app (20 characters) gives the main-thread
            // name xample.shop.app.
            if (processName.length() > 15) {
                mainThreadName = processName.substring(processName.length() - 15);
            }

            if (TextUtils.equals(threadName, mainThreadName)) {
                String stack = ProcUtils.formatStackTrace(Looper.getMainLooper().getThread().getStackTrace(), this.maxStackDepth);
                if (!ProcUtils.isIgnoredClass(stack)) {
                    ThreadUsage mainUsage = new ThreadUsage();
                    mainUsage.stack = stack;
                    mainUsage.threadName = "main";
                    mainUsage.cpuTimeDelta = usage.cpuTimeDelta;
                    mainUsage.usagePercentage = usage.usagePercentage;
                    result.add(mainUsage);
                    ++found;
                    if (found >= this.topThreadCount) {
                        return result;
                    }
                }
                // A main-thread match never falls through to the Java thread search, even when its
                // stack was skipped.
                continue;
            }

            if (stackTraces != null) {
                Iterator<Map.Entry<Thread, StackTraceElement[]>> iterator = stackTraces.entrySet().iterator();

                while(iterator.hasNext()) {
                    Map.Entry<Thread, StackTraceElement[]> entry = iterator.next();
                    Thread thread = entry.getKey();
                    String name = thread.getName();
                    String shortName = name;
                    // Example: a Java thread named worker-pool-thread-1 is compared as
                    // worker-pool-thr.
                    if (name.length() > 15) {
                        shortName = name.substring(0, 15);
                    }

                    if (TextUtils.equals(threadName, shortName)) {
                        String stack = ProcUtils.formatStackTrace(thread.getStackTrace(), this.maxStackDepth);
                        if (!ProcUtils.isIgnoredClass(stack)) {
                            ThreadUsage threadUsage = new ThreadUsage();
                            threadUsage.stack = stack;
                            threadUsage.threadName = name;
                            threadUsage.cpuTimeDelta = usage.cpuTimeDelta;
                            threadUsage.usagePercentage = usage.usagePercentage;
                            result.add(threadUsage);
                            ++found;
                            if (DeviceInfo2.isDebug()) {
                                StringBuilder builder = new StringBuilder();
                                builder.append("threadName222.2 = ");
                                builder.append(threadUsage);
                            }

                            if (found >= this.topThreadCount) {
                                // This only stops the scan of Java threads; the outer check then
                                // returns the result.
                                break;
                            }
                        }
                    }
                }
            }

            if (found >= this.topThreadCount) {
                return result;
            }
        }

        return result;
    }

    /**
     * Copies source into target, skipping an item only when its name equals the one just kept, so
     * only consecutive repeats are dropped: names a, a, b, a give a, b, a. When the input is
     * sorted by CPU time, the busiest thread of each adjacent group is the one kept.
     */
    public void dedupeByName(List<ThreadUsage> source, List<ThreadUsage> target) {
        if (source != null && target != null) {
            String lastName = "";

            for(int i = 0; i < source.size(); ++i) {
                ThreadUsage usage = source.get(i);
                if (!TextUtils.equals(lastName, usage.threadName)) {
                    target.add(usage);
                    lastName = usage.threadName;
                }
            }
        }

    }

    /**
     * One thread's result: cpuTimeDelta is the CPU time in milliseconds between snapshots and
     * usagePercentage is its share of all threads' CPU time. stack is set only on entries produced
     * by collectTopThreads.
     */
    public static class ThreadUsage {
        public long cpuTimeDelta;
        public String stack;
        public double usagePercentage;
        public String threadName;
        public long threadId;
        public long wallTimeDelta;

        public ThreadUsage() {
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("threadId = ");
            builder.append(this.threadId);
            builder.append(" ,cpuTimeDelta=");
            builder.append(this.cpuTimeDelta);
            builder.append(" ,name=");
            builder.append(this.threadName);
            builder.append(" ,usagePercentage=");
            builder.append(this.usagePercentage);
            return builder.toString();
        }
    }
}
