package com.weltetia.sdk.pelvitra.basic.callback;

/**
 * The host's own single worker thread: when set on pelvitra.support.SingleThreadExecutor, the
 * crash reporter's tasks run there instead of on its own thread.
 */
public interface ISingleThreadCallBack {
    void postSingleTask(Runnable task, String tag);
}
