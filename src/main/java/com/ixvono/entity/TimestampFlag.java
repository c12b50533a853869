/*
 * Pairs a timestamp with an enabled flag; both are set in the constructor and stay publicly
 * mutable.
 */
package com.ixvono.entity;

public class TimestampFlag {
    public long timestamp;
    public boolean enabled;

    public TimestampFlag(long timestamp, boolean enabled) {
        this.timestamp = timestamp;
        this.enabled = enabled;
    }
}
