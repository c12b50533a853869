package com.jd.jmworkstation.net.constants;

/**
 * The older app's connection states (absent from the tree, written with the one its keep-alive
 * receivers read): STATUS_STOPPED is LoginModelManager's state after a logout or a failed sign-in,
 * when the app is not to be woken again.
 */
public final class ResponseKeys {
    public static final int STATUS_STOPPED = 5;

    private ResponseKeys() {
    }
}
