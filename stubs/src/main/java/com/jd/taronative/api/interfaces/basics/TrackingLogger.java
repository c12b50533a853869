/*
 * Stand-in for the Taro Native engine's tracking log type (the engine is not in the tree; see
 * com.jd.taronative.bridge.TNBridge here): the host's logger is handed to the engine's basic configuration.
 */
package com.jd.taronative.api.interfaces.basics;

public interface TrackingLogger {
    void log(int priority, String tag, String message, Throwable throwable);

    /** The engine's own trace lines (no error code). */
    default void log(String type, String message) {
        log(0, type, message, null);
    }

    default void log(String type, String message, Throwable throwable) {
        log(0, type, message, throwable);
    }
}
