/*
 * Reports analytics events through BuryManager2 with bounded retries, and routes all work through
 * one lazily created MessageHandler shared by every instance. Each track method wraps building and
 * submitting its event in a Runnable and hands it to runOrQueue. runOrQueue runs the Runnable
 * inline when the handler reports idle and posts it otherwise. submitWithRetry sends the event
 * with a RetryCallback, whose success and error paths return through runOrPost as FlushTask and
 * IntervalTask. Those tasks read and write this instance's pendingCount and lastSendTime. The
 * static handler is guarded by lock and dropped by retryCallback, so the next getHandler call
 * rebuilds it.
 */
package ellaria;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.bury.IdExtension;

/**
 * 上报通知器
 */
public final class BuryReporter {

    /**
     * 最大尝试次数
     */
    private static final int MAX_ATTEMPTS = 4;

    /**
     * 处理器
     */
    @Nullable
    private static MessageHandler handler;

    /**
     * 出错时清除处理器，下次获取时重新创建
     */
    private static final NutTabColors.ThrowableCallback retryCallback = new NutTabColors.ThrowableCallback() {


        @Override
        public void onError(Throwable th) {
            // Cleared under the same lock that getHandler uses, so the null check and creation
            // there see this write.
            synchronized (getLock()) {
                handler = null;
            }
        }
    };

    private static final Object lock = new Object();

    /**
     * Counts events whose first send failed. IntervalTask raises it through nextCount, and
     * FlushTask resets it to zero once a batch event carries the count.
     */
    private int pendingCount = 0;

    /**
     * Wall-clock time of the most recent counted failure, kept next to pendingCount and persisted
     * with it through saveState.
     */
    private long lastSendTime;

    private BuryReporter() {
    }

    @NonNull
    public static BuryReporter create() {
        return new BuryReporter();
    }

    /**
     * Static accessors such as this one let FlushTask, IntervalTask and RetryCallback reach the
     * private submit methods and the instance fields.
     */
    public static void submitTo(BuryReporter reporter, BuryEvent event) {
        reporter.submit(event);
    }

    public static void submitWithRetryTo(BuryReporter reporter, BuryEvent event, int retryCount) {
        reporter.submitWithRetry(event, retryCount);
    }

    /**
     * Entry point for a fresh event: starts the retry chain at count zero.
     */
    private void submit(@NonNull final BuryEvent event) {
        flushHandler();
        submitWithRetry(event, 0);
    }

    /**
     * 提交通知，失败时重试
     *
     * @param event      待上报的事件消息
     * @param retryCount 当前重试次数
     */
    private void submitWithRetry(@NonNull final BuryEvent event, final int retryCount) {
        flushHandler();
        // Sends run with retryCount 0 through 4, and IntervalTask adds one after each failure. The
        // call with 5 returns here, so an event is dropped after five failed sends.
        if (retryCount > MAX_ATTEMPTS) {
            return;
        }
        // The callback captures this reporter and the current count, so the outcome can be routed
        // to FlushTask or IntervalTask.
        BuryManager2.getInstance().send(event, new RetryCallback(this, event, retryCount));
    }

    /**
     * Event construction is deferred into the Runnable. It happens on the caller's thread when the
     * handler is idle, or later on the handler's thread.
     */
    public void track(final String eventId, final String pageName, final IdExtension ext, final String category, final long endTime, final String customExKey, final int level, @Nullable final FragmentKeyHelper exData, final boolean needFastJson) {
        runOrQueue(new Runnable() {
            @Override
            public void run() {
                final BuryEvent event = BuryEvent.of(new EventData(
                        eventId, pageName, ext, category, endTime, customExKey, level, exData, needFastJson
                ));
                submitTo(BuryReporter.this, event);
            }

        });
    }

    /**
     * Same as track, with level fixed at 0.
     */
    public void trackDefault(final String eventId, final String pageName, final IdExtension ext, final String category, final long endTime, final String customExKey, @Nullable final FragmentKeyHelper exData, final boolean needFastJson) {
        runOrQueue(new Runnable() {
            @Override
            public void run() {
                final BuryEvent event = BuryEvent.of(new EventData(
                        eventId, pageName, ext, category, endTime, customExKey, 0, exData, needFastJson
                ));
                submitTo(BuryReporter.this, event);
            }

        });
    }

    /**
     * Builds ExtendedEventData from the command and params strings instead of an IdExtension;
     * otherwise follows track.
     */
    public void trackExtended(final String eventId, final String pageName, final String appendParamId, final String command, final String params, final long endTime, final String customExKey, final int level, @Nullable final FragmentKeyHelper exData, final boolean needFastJson) {
        runOrQueue(new Runnable() {
            @Override
            public void run() {
                final BuryEvent event = BuryEvent.of(new ExtendedEventData(
                        eventId, pageName, appendParamId, command, params, endTime, customExKey, level, exData, needFastJson
                ));
                submitTo(BuryReporter.this, event);
            }

        });
    }

    public void trackCallback(final String code, @NonNull final FragmentKeyHelper exData) {
        runOrQueue(new Runnable() {
            @Override
            public void run() {
                // Uploads directly with no RetryCallback, so callback reports take no part in
                // retries or batch counting.
                BuryManager2.getInstance().upload(code, EventEnvelope.create(exData));
            }

        });
    }

    /**
     * 获取（必要时创建）处理器并检查其状态
     */
    private static void flushHandler() {
        // The isIdle result is discarded; the call is there for getHandler's side effect of
        // creating a missing handler.
        getHandler().isIdle();
    }

    /**
     * 执行或排队等待发送任务
     *
     * @param runnable 任务
     * @return 是否已执行或成功排队
     */
    public static boolean runOrPost(Runnable runnable) {
        return runOrQueue(runnable);
    }

    public static int nextCount(BuryReporter reporter) {
        // Post-increment: returns the count as it was before the increase.
        return reporter.pendingCount++;
    }

    /**
     * 执行或排队等待发送任务
     *
     * @param runnable 任务
     * @return 是否已执行或成功排队
     */
    private static boolean runOrQueue(@Nullable final Runnable runnable) {
        // Returns false for null so runOrPost callers can tell that nothing was run or scheduled.
        if (runnable == null) {
            return false;
        }
        final MessageHandler handler = getHandler();
        if (handler.isIdle()) {
            runnable.run();
            return true;
        }
        // The return value is whatever the handler's post reports.
        return handler.post(runnable);
    }

    public static int getPendingCount(BuryReporter reporter) {
        return reporter.pendingCount;
    }

    public static int setPendingCount(BuryReporter reporter, int pc) {
        reporter.pendingCount = pc;
        return pc;
    }

    public static long getLastSendTime(BuryReporter reporter) {
        return reporter.lastSendTime;
    }

    public static long setLastSendTime(BuryReporter reporter, long lst) {
        reporter.lastSendTime = lst;
        return lst;
    }

    /**
     * 获取处理器，必要时创建
     */
    private static MessageHandler getHandler() {
        synchronized (getLock()) {
            if (handler == null) {
                final Looper looper = NutTabColors.getLooper(retryCallback);
                // With no looper, the no-op handler is returned without being cached, so the next
                // call tries again to obtain a looper.
                if (looper == null) {
                    return NoOpMessageHandler.getInstance();
                }
                handler = new LooperHandler(looper);
            }
            return handler;
        }
    }

    public static Object getLock() {
        return lock;
    }

    /**
     * Replaces the handler shared by every instance and returns the value passed in.
     */
    public static MessageHandler setHandler(final MessageHandler h) {
        handler = h;
        return h;
    }

}
