/*
 * Forwards display frame times to TNBridge.onVSync in milliseconds, with at most one Choreographer
 * callback pending at a time.
 */
package com.jd.silk.utils;

import android.os.Looper;
import android.view.Choreographer;

import com.jd.taronative.bridge.TNBridge;

public class VSyncMonitor {
    private static final String TAG = "VSyncMonitor";
    private static Choreographer sChoreographer;
    private static boolean posted;

    public static void init() {
        // Only the main thread's Choreographer is captured; if called on another thread, init does
        // nothing and postSync stays a no-op.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        if (sChoreographer == null) {
            sChoreographer = Choreographer.getInstance();
        }
    }

    public static void postSync() {
        if (sChoreographer == null) {
            return;
        }
        synchronized (VSyncMonitor.class){
            // The flag is set under the class lock and cleared in the callback, so repeated calls
            // within one frame post no extra callbacks.
            if (posted){
                return;
            }
            posted = true;
        }
        sChoreographer.postFrameCallback(new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                posted = false;
                // Converts nanoseconds to milliseconds by integer division, e.g. 16666667 ns
                // becomes 16.
                TNBridge.onVSync(frameTimeNanos / 1000000);
            }
        });
    }
}
