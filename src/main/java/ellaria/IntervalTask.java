/*
 * Handles a failed send. On an event's first attempt it counts the failure and persists the
 * counter and time, then resubmits with the retry count raised by one.
 */
package ellaria;

public class IntervalTask implements Runnable {

    public final RetryCallback callback;

    public IntervalTask(final RetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Only the first attempt of an event not yet sent is counted, so one event adds at most
        // one to pendingCount however many retries fail.
        if (callback.retryCount == 0 && !callback.event.isSent()) {
            BuryReporter.nextCount(callback.reporter);
            BuryReporter.setLastSendTime(callback.reporter, System.currentTimeMillis());
            BuryManager2.getInstance().saveState(BuryReporter.getPendingCount(callback.reporter), BuryReporter.getLastSendTime(callback.reporter));
        }
        BuryReporter.submitWithRetryTo(callback.reporter, callback.event, callback.retryCount + 1);
    }

}
