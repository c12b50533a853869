/*
 * Queued on the activity's background executor by RecordListener whenever the record state
 * changes, it passes the listener's output path to JdmmMediaMakerActivity.applyPath.
 */
package com.jd.lib.mediamaker.maker;

public class ApplyPathRunnable implements Runnable {

    public final RecordListener recordListener;

    public ApplyPathRunnable(RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    @Override
    public void run() {
        JdmmMediaMakerActivity.applyPath(recordListener.activity, recordListener.path);
    }

}
