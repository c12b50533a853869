/*
 * Static helpers for reading CPU data from /proc and /sys, filtering threads and stacks, and
 * holding the JSON CPU reports. getCpuFreqTotal finds each core's time_in_state file once and
 * caches the paths. getProcessCpuTime reads the process's own stat line, and getClockTicks caches
 * the kernel tick rate used to turn ticks into milliseconds. The record list is process-wide:
 * addRecord fills it up to a cap the caller gives, and hasRecords, recordsToJson and clearRecords
 * read it back.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.metrics;

import android.os.Build;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;

import com.weltetia.wireless.jdsdk.perfmonitor.util.DeviceInfo2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProcUtils {
    /**
     * -1 means the tick rate has not been resolved yet; after the first getClockTicks call the
     * field holds the cached value.
     */
    public static long clockTicks = -1L;

    private static List<JSONObject> records = new ArrayList();
    /**
     * Filled by getCpuFreqTotal only while the list is empty.
     */
    private static List<String> cpuFreqPaths = new ArrayList();

    /**
     * Adds nothing once the list holds maxRecords entries; with a cap of 1 the first report is
     * kept and later ones are dropped until clearRecords.
     */
    public static void addRecord(JSONObject record, int maxRecords) {
        if (records.size() < maxRecords) {
            records.add(record);
        }

    }

    public static long sumCpuFreqTimes() {
        long total = 0L;

        for(int i = 0; i < cpuFreqPaths.size(); ++i) {
            String path = (String)cpuFreqPaths.get(i);
            total += readCpuFreqTime(path);
        }

        return total;
    }

    /**
     * Serializes every stored record into one JSON array text; with no records it returns an empty
     * string rather than an array.
     */
    public static String recordsToJson() {
        if (!records.isEmpty()) {
            JSONArray array = new JSONArray();

            for(int i = 0; i < records.size(); ++i) {
                array.put((JSONObject)records.get(i));
            }

            return array.toString();
        } else {
            return "";
        }
    }

    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Counts entries in /sys/devices/system/cpu named cpu followed by digits, so entries such as
     * cpufreq or cpuidle are not counted. Any failure, including a null listing, falls back to
     * availableProcessors.
     */
    public static int getCpuCoreCount() {
        try {
            File cpuDir = new File("/sys/devices/system/cpu/");
            File[] cores = cpuDir.listFiles(new FileFilter() {
                public boolean accept(File file) {
                    return Pattern.matches("cpu[0-9]+", file.getName());
                }
            });
            return cores.length;
        } catch (Exception e) {
            return getProcessorCount();
        }
    }

    /**
     * Sums utime, stime, cutime and cstime, so the CPU time of waited-for child processes is
     * included; any failure returns 0.
     */
    public static long getProcessCpuTime() {
        try {
            int pid = android.os.Process.myPid();
            String path = "/proc/" + pid + "/stat";
            File file = new File(path);
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                String line = reader.readLine();
                String[] fields = line.split(" ");
                // utime + stime + cutime + cstime, in clock ticks
                long utime = Long.parseLong(fields[13]);
                long stime = Long.parseLong(fields[14]);
                long cutime = Long.parseLong(fields[15]);
                long cstime = Long.parseLong(fields[16]);
                long total = utime + stime + cutime + cstime;
                reader.close();
                return total;
            }
        } catch (Throwable e) {
            return 0L;
        }
    }

    public static long getCpuFreqTotal() {
        // Discovery runs only while no path is cached. Cores without a time_in_state file are
        // skipped, and if no core has one the search repeats on every call and the total is 0.
        if (cpuFreqPaths.isEmpty()) {
            DeviceInfo2.isDebug();
            int coreCount = getCpuCoreCount();

            for(int i = 0; i < coreCount; ++i) {
                StringBuilder builder = new StringBuilder();
                builder.append("/sys/devices/system/cpu/cpu");
                builder.append(i);
                builder.append("/cpufreq/stats/time_in_state");
                String path = builder.toString();
                if ((new File(path)).exists()) {
                    cpuFreqPaths.add(path);
                }
            }
        }

        return sumCpuFreqTimes();
    }

    public static boolean hasRecords() {
        return !records.isEmpty();
    }

    public static void clearRecords() {
        records.clear();
    }


    /**
     * Filters out empty stacks and stacks whose top frame belongs to an android.os class, such as
     * a looper thread idling in its message queue.
     */
    public static boolean isIgnoredClass( String stack) {
        return TextUtils.isEmpty(stack) || stack.startsWith("android.os");
    }


    /**
     * On API 21+ this asks sysconf for the tick rate; below that, or when sysconf gives 0 or less,
     * defaultTicks is used. Whichever value is chosen is cached, so later defaults are ignored.
     */
    public static long getClockTicks( long defaultTicks) {
        if (clockTicks != -1L) {
            return clockTicks;
        } else {
            long sysconfTicks = 0L;
            if (Build.VERSION.SDK_INT >= 21) {
                sysconfTicks = Os.sysconf(OsConstants._SC_CLK_TCK);
            }

            if (sysconfTicks > 0L) {
                defaultTicks = sysconfTicks;
            }

            clockTicks = defaultTicks;
            return defaultTicks;
        }
    }

    public static boolean isIgnoredThread( String name) {
        // The "perfmonitor" prefix covers the handler thread that PeriodicTask starts, so the
        // monitor does not report its own thread.
        return TextUtils.isEmpty(name) || TextUtils.equals("unknown", name) || name.startsWith("Binder:") || name.startsWith("Finalizer") || name.startsWith("Jit thread") || name.startsWith("perfmonitor") || name.startsWith("exceptionReport") || name.startsWith("dialingTest") || name.startsWith("HeapTaskDaemon") || name.startsWith("PerformanceRep") || name.startsWith("ReferenceQueue") || name.startsWith("Signal Catcher");
    }

    /**
     * Each line of time_in_state holds a frequency and the time spent at it; only the second
     * column is summed, and lines without exactly two tokens are skipped. An IOException ends the
     * read and the partial sum is returned.
     */
    public static long readCpuFreqTime(String path) {
        long total = 0L;
        File file = new File(path);
        if (!file.exists()) {
            return 0L;
        } else {
            try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                while(true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }

                    line = line.trim();
                    String[] parts = line.split("\\s+");
                    if (parts.length == 2) {
                        String freq = parts[0];
                        String time = parts[1];
                        StringBuilder builder = new StringBuilder();
                        builder.append("freq = ");
                        builder.append(freq);
                        builder.append(" ,time = ");
                        builder.append(time);
                        total += Long.parseLong(time);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return total;
        }
    }
    /**
     * Writes one frame per line. The depth check follows the append, so maxDepth 3 with 10 frames
     * yields 3 lines, and a maxDepth of 0 or less still yields the top frame.
     */
    public static String formatStackTrace(StackTraceElement[] elements, int maxDepth) {
        if (elements != null && elements.length > 0) {
            int length = elements.length;
            if (length < 0) {
                return "";
            } else {
                StringBuilder builder = new StringBuilder();
                int count = 0;

                for(int i = 0; i < length; ++i) {
                    StackTraceElement element = elements[i];
                    builder.append(element.toString());
                    builder.append("\n");
                    ++count;
                    if (count >= maxDepth) {
                        break;
                    }
                }

                return builder.toString();
            }
        } else {
            return "";
        }
    }
}
