/*
 * Stream states with explicit indices 0 to 3, which equal their ordinals; getIndex is
 * package-private.
 */
package com.jd.jdrtc;

public enum StreamState {
    STREAM_INIT(0), STREAM_OK(1), STREAM_NO(2), STREAM_NEVER(3);

    private final int index;

    StreamState(int index) {
        this.index = index;
    }

    int getIndex() {
        return this.index;
    }
}
