/*
 * Runs for a RecordListener, passing its activity and recorded path to
 * JdmmMediaMakerActivity.finishSegmentOf.
 */
package com.jd.lib.mediamaker.maker;

public class RecordPathRunnable implements Runnable {

    public final RecordListener listener;

    public RecordPathRunnable(RecordListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        JdmmMediaMakerActivity.finishSegmentOf(listener.activity, listener.path);
    }
}
