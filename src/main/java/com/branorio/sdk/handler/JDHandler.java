package com.branorio.sdk.handler;

import android.os.Looper;
import android.os.Message;

import jdpay.sdk.support.LeakSafeHandler;

/**
 * A handler whose queue holds it only through a leak proxy (see LeakSafeHandler).
 */
public class JDHandler {

    private final LeakSafeHandler handler;

    protected JDHandler(Looper looper) {
        handler = new LeakSafeHandler(looper, null);
        handler.setHandler(this);
    }

    public static JDHandler create(Looper looper) {
        return new JDHandler(looper);
    }

    public static JDHandler createUiHandler() {
        return create(Looper.getMainLooper());
    }

    public void handleMessage(Message msg) {
    }

    public final boolean post(Runnable r) {
        return handler.post(r);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public final void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }
}
