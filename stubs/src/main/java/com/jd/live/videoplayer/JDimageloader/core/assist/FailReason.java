/*
 * Stand-in for the bundled image loader's failure reason (the library is not in the tree): the
 * cause of a failed load.
 */
package com.jd.live.videoplayer.JDimageloader.core.assist;

public class FailReason {

    private final Throwable cause;

    public FailReason(Throwable cause) {
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }
}
