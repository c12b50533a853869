package jd.dd.utils;

import java.util.concurrent.ConcurrentHashMap;

import jd.dd.waiter.processor.ReadStatusUpdateTask;

/**
 * The highest message mid that another client of the account marked read, per conversation:
 * messages at or below it come in already read.
 */
public class ReadStatusUtil {

    private static final ConcurrentHashMap<ReadStatusUpdateTask.ChatThreadInfo, Long> sMaxMids =
            new ConcurrentHashMap<>();

    /**
     * Keeps mid when it is higher than the one kept.
     */
    public static void setMaxMid(ReadStatusUpdateTask.ChatThreadInfo thread, long mid) {
        if (thread == null) {
            return;
        }
        sMaxMids.merge(thread, mid, Math::max);
    }

    /**
     * The kept mid, 0 when none.
     */
    public static long getMaxMid(ReadStatusUpdateTask.ChatThreadInfo thread) {
        if (thread == null) {
            return 0;
        }
        Long mid = sMaxMids.get(thread);
        return mid == null ? 0 : mid;
    }
}
