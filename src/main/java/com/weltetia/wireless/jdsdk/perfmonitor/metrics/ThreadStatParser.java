/*
 * Parses single lines of a thread's /proc stat file into the thread's name and its total CPU time
 * in milliseconds, which ThreadSampler uses to fill ThreadSnapshot entries.
 */
package com.weltetia.wireless.jdsdk.perfmonitor.metrics;

import android.text.TextUtils;

public class ThreadStatParser {
    /**
     * One thread's reading; cpuTimeDelta stays 0 until parseCpuTime succeeds and holds the
     * cumulative total, not a difference.
     */
    public static class ThreadSnapshot {
        public long cpuTimeDelta;
        public String threadName;
        public long threadId;

        public ThreadSnapshot(long threadId, String threadName) {
            this.threadId = threadId;
            this.threadName = threadName;
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("threadId = ");
            builder.append(this.threadId);
            builder.append(" ,cpuTimeDelta=");
            builder.append(this.cpuTimeDelta);
            builder.append(" ,name=");
            builder.append(this.threadName);
            return builder.toString();
        }
    }

    /**
     * Fields 14 and 15 after a whitespace split. The thread name between the parentheses is
     * removed first so that spaces in it do not shift the indexes. For example, 30 ticks at
     * 100 Hz gives 300 ms.
     */
    public static void parseCpuTime(String statLine, ThreadSnapshot snapshot) {
        try {
            String line = statLine;
            int open = line.indexOf('(');
            int close = line.lastIndexOf(')');
            if (open != -1 && close > open) {
                // The parentheses stay, so "12 (a b) S ..." becomes "12 () S ..." and the emptied
                // name still counts as one field.
                line = line.substring(0, open + 1) + line.substring(close);
            }
            String[] fields = line.split("\\s+");
            // Shorter lines and any parse error leave cpuTimeDelta unchanged.
            if (fields.length >= 15) {
                // utime + stime in clock ticks, converted to milliseconds
                long utime = Long.parseLong(fields[13]);
                long stime = Long.parseLong(fields[14]);
                long ticks = utime + stime;
                long clockTicks = ProcUtils.getClockTicks(100L);
                // Integer division, so a tick rate that does not divide 1000 exactly is rounded
                // down to whole milliseconds per tick.
                long msPerTick = 1000L / clockTicks;
                snapshot.cpuTimeDelta = ticks * msPerTick;
            }

        } catch (Exception e) {
        }
    }

    /**
     * Returns the text between the first '(' and the first ')'. It returns "unknown" when either
     * is missing or they are out of order, and an empty string for empty input;
     * ProcUtils.isIgnoredThread filters both of these.
     */
    public static String extractThreadName( String statLine) {
        if (TextUtils.isEmpty(statLine)) {
            return "";
        } else {
            int start = statLine.indexOf(40);
            int end = statLine.indexOf(41);
            if (start != -1 && end != -1 && end > start) {
                String name = statLine.substring(start + 1, end);
                return name;
            } else {
                return "unknown";
            }
        }
    }
}
