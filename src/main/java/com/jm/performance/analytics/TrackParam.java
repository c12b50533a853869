/*
 * A key with any value, created only through of(), whose package-visible fields JdmaTracker reads
 * when serializing.
 */
package com.jm.performance.analytics;

public class TrackParam {
    String key;
    Object value;

    private TrackParam(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public static TrackParam of(String key, Object value) {
        return new TrackParam(key, value);
    }
}
