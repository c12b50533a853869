package com.jd.lib.makeup.utils;

import android.os.SystemClock;

/** Counts frames (mark) and tells its listener the frame rate every given number of frames. */
public class FpsHelper {

    public interface FpsFreshedListener {
        void onFpsFreshed(float fps);
    }

    private final int interval;
    private FpsFreshedListener listener;
    private int count;
    private long start;

    public FpsHelper(int interval) {
        this.interval = Math.max(1, interval);
    }

    public void setListener(FpsFreshedListener listener) {
        this.listener = listener;
    }

    public void mark() {
        long now = SystemClock.elapsedRealtime();
        if (count == 0) {
            start = now;
        }
        if (++count > interval) {
            long elapsed = now - start;
            if (listener != null && elapsed > 0) {
                listener.onFpsFreshed(interval * 1000f / elapsed);
            }
            count = 1;
            start = now;
        }
    }
}
