package com.jd.sdk.libbase.utils.thread;

/**
 * The name the chat screens give a ThreadTask: its work runs off the main thread, its result comes
 * back on it.
 */
public abstract class BackgroundTask<T> extends ThreadTask<T> {
}
