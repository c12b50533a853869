/*
 * Samples the device-wide receive and transmit byte counters and turns the change since the
 * previous sample into bytes per second. A baseline method must run first; each speed call then
 * measures from the last call of the same kind and moves that window forward.
 */
package com.jd.video.sdk.speed;

import android.net.TrafficStats;

/**
 * Computes device-wide byte rates from TrafficStats deltas. Rx and Tx keep separate time windows, so
 * calling one does not reset the time window for the other.
 */
public class TrafficMonitor {
    private long lastRxBytes;
    private long lastTxBytes;
    private long lastTime;
    private long lastTxTime;

    // 下载速度（字节/秒）
    public long getRxSpeed() {
        // Without a baseline lastTime is 0, so the first result spreads the whole byte total over
        // every millisecond since the epoch.
        long speed = 0;
        try {
            long time = System.currentTimeMillis();
            long rx = TrafficStats.getTotalRxBytes();

            long rxDiff = rx - lastRxBytes;
            long timeDiff = time - lastTime;
            // Guards the division when two calls land in the same millisecond.
            if (timeDiff == 0) {
                timeDiff = 1;
            }
            lastRxBytes = rx;
            lastTime = time;
            // Example: 1,500,000 bytes over 3000 ms gives 1,500,000 * 1000 / 3000 = 500,000 bytes
            // per second.
            speed = rxDiff * 1000 / timeDiff;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return speed;
    }

    // 上传速度（字节/秒）
    public long getTxSpeed() {
        long speed = 0;
        try {
            long time = System.currentTimeMillis();
            long tx = TrafficStats.getTotalTxBytes();

            long txDiff = tx - lastTxBytes;
            long timeDiff = time - lastTxTime;
            if (timeDiff == 0) {
                timeDiff = 1;
            }
            lastTxBytes = tx;
            lastTxTime = time;
            speed = txDiff * 1000 / timeDiff;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return speed;
    }

    // 初始化：记录初始值
    public void captureBaseline() {
        lastRxBytes = TrafficStats.getTotalRxBytes();
        lastTxBytes = TrafficStats.getTotalTxBytes();
        lastTime = System.currentTimeMillis();
        // Both windows start at the same instant.
        lastTxTime = lastTime;
    }

    // 记录基线值
    public void recordBaseline() {
        lastRxBytes = TrafficStats.getTotalRxBytes();
        lastTxBytes = TrafficStats.getTotalTxBytes();
        lastTime = System.currentTimeMillis();
        lastTxTime = lastTime;
    }
}
