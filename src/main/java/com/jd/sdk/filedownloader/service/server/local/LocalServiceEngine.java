package com.jd.sdk.filedownloader.service.server.local;

import android.os.Binder;
import android.os.IBinder;

import com.jd.download.core.DownloadTaskManager;
import com.jd.sdk.filedownloader.service.server.ServiceEngine;

/** The engine of the service in the app's own process: a client binds and gets this engine. */
public class LocalServiceEngine extends ServiceEngine {

    private final IBinder binder = new LocalBinder();

    public LocalServiceEngine(DownloadTaskManager taskManager) {
        super(taskManager);
    }

    @Override
    public IBinder getBinder() {
        return binder;
    }

    public class LocalBinder extends Binder {
        public ServiceEngine getEngine() {
            return LocalServiceEngine.this;
        }
    }
}
