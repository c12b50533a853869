/*
 * Process-wide counters held in static AtomicLongs, so any thread can update or read one without a
 * lock. Each increment or add returns the value after its own update, and each getter makes a
 * single read. The counters are independent of each other, so calling several getters in a row
 * gives no consistent snapshot across them. resetAll sets every counter back to zero.
 */
package runtime.stats;

import androidx.annotation.VisibleForTesting;

import com.facebook.infer.annotation.Nullsafe;

import java.util.concurrent.atomic.AtomicLong;

@Nullsafe(Nullsafe.Mode.LOCAL)
public final class RuntimeCounters {
    /**
     * Every counter starts at zero and nothing bounds it. Past Long.MAX_VALUE, AtomicLong wraps
     * around to Long.MIN_VALUE.
     */
    private static final AtomicLong bytesRead = new AtomicLong(0L);
    private static final AtomicLong decodeCount = new AtomicLong(0L);
    private static final AtomicLong encodeCount = new AtomicLong(0L);
    private static final AtomicLong fetchCount = new AtomicLong(0L);
    private static final AtomicLong hitCount = new AtomicLong(0L);
    private static final AtomicLong missCount = new AtomicLong(0L);
    private static final AtomicLong pendingCount = new AtomicLong(0L);
    private static final AtomicLong droppedCount = new AtomicLong(0L);
    private static final AtomicLong activeCount = new AtomicLong(0L);
    private static final AtomicLong waitTime = new AtomicLong(0L);
    private static final AtomicLong readCount = new AtomicLong(0L);
    private static final AtomicLong loadCount = new AtomicLong(0L);

    private static final AtomicLong readyCount = new AtomicLong(0L);
    private static final AtomicLong errorCount = new AtomicLong(0L);

    /**
     * addAndGet returns the new total. The first call after resetAll returns 1, and the second
     * returns 2.
     */
    public static long incrementLoadCount() {
        return loadCount.addAndGet(1);
    }

    public static long incrementReadCount() {
        return readCount.addAndGet(1);
    }

    @VisibleForTesting
    public static synchronized void resetAll() {
        bytesRead.set(0L);
        decodeCount.set(0L);
        encodeCount.set(0L);
        fetchCount.set(0L);
        hitCount.set(0L);
        missCount.set(0L);
        activeCount.set(0L);
        pendingCount.set(0L);
        droppedCount.set(0L);
        waitTime.set(0L);
        readCount.set(0L);
        loadCount.set(0L);
        readyCount.set(0L);
        errorCount.set(0L);
    }

    @VisibleForTesting
    public static void resetEncodeCount() {
        encodeCount.set(0L);
    }

    public static long getBytesRead() {
        return RuntimeCounters.bytesRead.get();
    }

    public static long getFetchCount() {
        return RuntimeCounters.fetchCount.get();
    }

    public static long getHitCount() {
        return RuntimeCounters.hitCount.get();
    }

    public static long getMissCount() {
        return RuntimeCounters.missCount.get();
    }

    public static long getEncodeCount() {
        return RuntimeCounters.encodeCount.get();
    }

    public static long getDecodeCount() {
        return RuntimeCounters.decodeCount.get();
    }

    public static long getActiveCount() {
        return RuntimeCounters.activeCount.get();
    }

    public static long getPendingCount() {
        return RuntimeCounters.pendingCount.get();
    }

    /**
     * Reads the same counter as getPendingCount.
     */
    public static long getPendingCountSnapshot() {
        return RuntimeCounters.pendingCount.get();
    }

    public static long getWaitTime() {
        return RuntimeCounters.waitTime.get();
    }

    public static long getReadyCount() {
        return RuntimeCounters.readyCount.get();
    }

    public static long getErrorCount() {
        return RuntimeCounters.errorCount.get();
    }

    public static long getLoadCount() {
        return RuntimeCounters.loadCount.get();
    }

    public static long getReadCount() {
        return RuntimeCounters.readCount.get();
    }

    /**
     * Adds the given byte count, which can be negative and lower the total. Starting from zero,
     * adding 512 then 256 returns 512 and then 768.
     */
    public static long addBytesRead(long bytes) {
        return RuntimeCounters.bytesRead.addAndGet(bytes);
    }

    public static long incrementFetchCount() {
        return RuntimeCounters.fetchCount.addAndGet(1);
    }

    public static long incrementHitCount() {
        return RuntimeCounters.hitCount.addAndGet(1);
    }

    public static long incrementMissCount() {
        return RuntimeCounters.missCount.addAndGet(1);
    }

    public static long incrementEncodeCount() {
        return RuntimeCounters.encodeCount.addAndGet(1);
    }

    public static long incrementDecodeCount() {
        return RuntimeCounters.decodeCount.addAndGet(1);
    }

    public static long incrementActiveCount() {
        return RuntimeCounters.activeCount.addAndGet(1);
    }

    public static long incrementPendingCount() {
        return RuntimeCounters.pendingCount.addAndGet(1);
    }

    public static long incrementDroppedCount() {
        return RuntimeCounters.droppedCount.addAndGet(1);
    }

    /**
     * The counter records no unit, so callers have to agree on one for the sum to mean anything.
     */
    public static long addWaitTime(long waitTime) {
        return RuntimeCounters.waitTime.addAndGet(waitTime);
    }

    public static long incrementReadyCount() {
        return RuntimeCounters.readyCount.addAndGet(1);
    }

    public static long incrementErrorCount() {
        return RuntimeCounters.errorCount.addAndGet(1);
    }
}
