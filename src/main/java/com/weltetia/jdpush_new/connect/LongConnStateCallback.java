package com.weltetia.jdpush_new.connect;

/**
 * The answer to JDPushManager.getLongConnState: whether the JD channel's long connection is up.
 */
public interface LongConnStateCallback {
    void onLongConnState(boolean connected);
}
