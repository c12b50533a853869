package com.meltatix.application;

import android.app.Application;

/**
 * A module's share of the application's life: AppDelegate calls each registered module's host.
 */
public interface AppLifeHost {
    void onCreate(Application application);

    void onTerminate(Application application);

    void onTrimMemory(int level);

    void onLowMemory();

    /** A process other than the main one has started; flag is one of ProcessHelper's TYPE_ values. */
    default void onSubProcessCreate(Application application, int flag, String processName) {
    }
}
