package com.jd.xbridge;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the X5 web bridge SDK's UI thread helper (com.jd.xbridge.UiThreadHelper), which no
 * registry serves: runs the task at once on the main thread, else posts it to the given handler
 * (or the main looper's when none is given).
 */
public final class UiThreadHelper {
    private UiThreadHelper() {
    }

    public static void runOnUiThread(Handler handler, Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            (handler != null ? handler : new Handler(Looper.getMainLooper())).post(r);
        }
    }
}
