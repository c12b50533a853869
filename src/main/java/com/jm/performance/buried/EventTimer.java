/*
 * Times a named event and uploads it as a BizBase record. startEvent stores a monotonic start time
 * and the provider's record in a shared map, but only when that record's module is enabled.
 * endEvent takes the entry out and stamps the end time. On an RxJava io thread it then passes the
 * record to the callback and to StaticsAgent with the cached client info.
 */
package com.jm.performance.buried;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.jm.performance.dao.inner.ApmClientInfo;
import com.jm.performance.dao.inner.BizBase;

import io.reactivex.functions.Action;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 事件计时助手
 */
public final class EventTimer {
    /**
     * One map serves all callers and threads. Starting the same ID again replaces its earlier
     * entry, and ConcurrentHashMap rejects a null ID.
     */
    private static Map<String, Pair<Long, ? extends BizBase>> pendingEvents = new ConcurrentHashMap<>();

    /**
     * 计时结束，上报时间
     *
     * @param eventId     本次计时的ID
     * @param callback    计时回调
     */
    public static <T extends BizBase> void endEvent(final Context context, String eventId, final TimedCallback<T> callback) {
        // Removing the entry first means each start is reported at most once, so a repeated
        // endEvent for the same ID returns here.
        Pair<Long, ? extends BizBase> pair = pendingEvents.remove(eventId);

        if (pair == null) {
            return;
        }

        if (pair.second == null) {
            return;
        }

        final long startTime = pair.first;
        final long endTime = SystemClock.elapsedRealtime();

        if (endTime - startTime < 0) {
            return;
        }

        VmpReporter.runAsync(new Action() {
            @Override
            public void run() throws Exception {
                ApmClientInfo info = VmpReporter.getClientInfo();
                if (info == null) {
                    return;
                }

                try {
                    T biz = (T) pair.second;
                    if (callback != null) {
                        // This runs before trackBiz, so any fields the callback sets on biz are
                        // part of the upload.
                        callback.onEventComplete(biz, startTime, endTime);
                    }

                    StaticsAgent.trackBiz(context, info, biz);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 计时开始。数据埋点之前先判断权限
     *
     * @param eventId  本次计时的ID
     */
    public static void startEvent(String eventId, @NonNull BizProvider provider) {
        if (provider == null) {
            return;
        }

        // The start time is taken before createBiz, so the provider's own work counts toward the
        // duration.
        long startTime = SystemClock.elapsedRealtime();
        BizBase biz = provider.createBiz();
        if (biz == null) {
            return;
        }

        if (!StaticsAgent.isModuleEnabled(biz.getModuleType())) {
            return;
        }

        pendingEvents.put(eventId, Pair.create(startTime, biz));
    }

    public void clearAll() {
        try {
            if (pendingEvents != null) {
                pendingEvents.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void removeEvent(String eventId) {
        try {
            if (pendingEvents != null) {
                pendingEvents.remove(eventId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
