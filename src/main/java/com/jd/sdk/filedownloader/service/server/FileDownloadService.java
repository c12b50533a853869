/*
 * Android service that hosts a download engine. onCreate publishes the service as the shared
 * context and asks the concrete subclass for an engine around a fresh DownloadTaskManager.
 * Binding, start commands and destruction are then forwarded to that engine. The two nested
 * subclasses differ only in which engine they build, local or remote.
 */
package com.jd.sdk.filedownloader.service.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jd.download.core.DownloadTaskManager;
import com.jd.download.core.util.ContextHolder;
import com.jd.sdk.filedownloader.service.server.local.LocalServiceEngine;

public abstract class FileDownloadService extends Service {

    private ServiceEngine engine;

    /**
     * Called once from onCreate; every later callback uses its result, so it must return a usable
     * engine.
     */
    abstract ServiceEngine createEngine(DownloadTaskManager taskManager);

    @Override
    public IBinder onBind(Intent intent) {
        return engine.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ContextHolder.context = this;
        engine = createEngine(new DownloadTaskManager());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        engine.destroy();
    }

    /**
     * False until the first onStartCommand has been forwarded, so the engine can tell the first
     * start from repeats.
     */
    private boolean started;
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        engine.handleStartCommand(intent, started);
        started = true;
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    public static class FileDownloadLocalService extends FileDownloadService {

        @Override
        final ServiceEngine createEngine(DownloadTaskManager taskManager) {
            return new LocalServiceEngine(taskManager);
        }
    }

    public static class FileDownloadRemoteService extends FileDownloadService {

        @Override
        final ServiceEngine createEngine(DownloadTaskManager taskManager) {
            return new RemoteServiceEngine(taskManager);
        }
    }
}
