/*
 * Bound service that returns the binder of one SyncAdapter shared by every instance of this
 * service through a static field.
 */
package com.jd.jmworkstation.alive;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SyncAdapterService extends Service {
    private static SyncAdapter syncAdapter = null;
    private static final Object syncLock = new Object();

    @Override
    public void onCreate() {
        super.onCreate();
        // The lock keeps concurrent onCreate calls from building two adapters.
        synchronized (syncLock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
