/*
 * Measures wall-clock milliseconds between successive laps, counted from construction, and logs
 * each lap under the tag.
 */
package com.jd.stat.common.utils;

/**
 * 简单的性能测试器
 */
public class LapTimer {
    private String tag;
    private long startTime;
    private long lastTime;

    public LapTimer(String tag) {
        this.startTime = System.currentTimeMillis();
        this.lastTime = startTime;
        this.tag = tag;
    }

    public long lap() {
        long now = System.currentTimeMillis();
        long result = now - lastTime;
        lastTime = now;
        return result;
    }

    public void logLap(String message) {
        // lap() runs only when logging is enabled, so while logging is off the mark does not move
        // and the next logged lap also counts that time.
        if (JLogUtils.enabled) {
            JLogUtils.logTaggedMessageVerbose(this.tag, message + " cost:" + lap() + "ms");
        }
    }
}
