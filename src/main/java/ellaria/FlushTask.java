/*
 * Runs after a successful send. When earlier failures were counted, it submits one batch event
 * reporting how many there were and when the last one happened. It then resets the counters in
 * memory and in BuryManager2's saved state.
 */
package ellaria;

public class FlushTask implements Runnable {

    public final RetryCallback callback;

    public FlushTask(final RetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // A zero count in memory may simply mean nothing is loaded yet, so the saved count and
        // time are read from the header first.
        if (BuryReporter.getPendingCount(callback.reporter) == 0) {
            final BuryManager2.ElfHeader elfHeader = BuryManager2.getInstance().getElfHeader();
            if (elfHeader == null) {
                return;
            }
            BuryReporter.setPendingCount(callback.reporter, elfHeader.getCount());
            BuryReporter.setLastSendTime(callback.reporter, elfHeader.getTime());
        }

        final int count = BuryReporter.getPendingCount(callback.reporter);
        final long lastSendTime = BuryReporter.getLastSendTime(callback.reporter);
        if (count > 0) {
            // Counters are zeroed in memory and in saved state before submitting, because the
            // batch's own success runs FlushTask again.
            BuryReporter.setPendingCount(callback.reporter, 0);
            BuryReporter.setLastSendTime(callback.reporter, 0L);
            BuryManager2.getInstance().saveState(0, 0L);
            // Example: three failed first attempts leave count 3. The batch event then carries the
            // succeeding event's data together with 3 and the time of the last failure.
            final BuryEvent batchLog = BuryEvent.of(EventData.create(callback.event.getData(), count, lastSendTime), true);
            BuryReporter.submitTo(callback.reporter, batchLog);
        }
    }

}
