package com.jd.taronative.api.interfaces;

/**
 * Where the Taro engine runs its background work (template unzip, preload, reports): the host hands one to the
 * builder, else the engine uses HandlerTaskExecutor.
 */
public interface AsyncTaskExecutor {
    void postRunnable(Runnable r);
}
