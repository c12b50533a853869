/*
 * Bound service that exposes one process-wide SyncAdapter, created lazily in onCreate from the
 * application context, through onBind.
 */
package com.jd.jmworkstation.alive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SyncService extends Service {

    /**
     * 同步适配器
     */
    private static SyncAdapter syncAdapter = null;

    /**
     * 同步锁
     */
    private static final Object syncLock = new Object();

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (syncLock) {
            if (syncAdapter == null) {
                // The application context is used because the adapter is static and outlives this
                // service instance.
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
