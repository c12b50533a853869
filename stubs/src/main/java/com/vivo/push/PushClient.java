/*
 * Stand-in for the vivo push SDK (not served by any registry). The vendor's push service is not
 * on this machine: initialize() keeps the context, isSupport() answers false, turnOnPush() answers
 * its listener with STATE_NOT_SUPPORTED and no registration id is ever given.
 */
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

public class PushClient {
    /** The state turnOnPush answers when the device has no vivo push service. */
    public static final int STATE_NOT_SUPPORTED = 101;

    private static PushClient instance;
    private final Context context;
    private boolean initialized;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void initialize() throws VivoPushException {
        if (context == null) {
            throw new VivoPushException("context is null");
        }
        initialized = true;
    }

    public boolean isSupport() {
        return false;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) {
            listener.onStateChanged(STATE_NOT_SUPPORTED);
        }
    }

    public String getRegId() {
        return null;
    }
}
