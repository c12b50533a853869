package com.jd.sdk.filedownloader.service.server;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.jd.download.core.DownloadTaskManager;

/**
 * The engine of the service in its own process: clients send it messages (what MSG_DOWNLOAD, data
 * EXTRA_URL and EXTRA_PATH) through the binder.
 */
public class RemoteServiceEngine extends ServiceEngine {

    public static final int MSG_DOWNLOAD = 1;

    private final Messenger messenger;

    public RemoteServiceEngine(DownloadTaskManager taskManager) {
        super(taskManager);
        messenger = new Messenger(new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what != MSG_DOWNLOAD) {
                    return false;
                }
                Bundle data = msg.getData();
                startDownload(data.getString(EXTRA_URL), data.getString(EXTRA_PATH));
                return true;
            }
        }));
    }

    @Override
    public IBinder getBinder() {
        return messenger.getBinder();
    }
}
