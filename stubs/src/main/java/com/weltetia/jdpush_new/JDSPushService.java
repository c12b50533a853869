/*
 * Stand-in for the push SDK's long-connection service (JDSPushService), which the tree lacks: the
 * service that keeps the JD channel's socket to the push server and receives its device token.
 * That server cannot be had here, so the service holds no connection: each start reports the JD
 * channel's registration as failed (RegisterStatusManager.onJDChannelException) and stops.
 */
package com.weltetia.jdpush_new;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.jd.push.RegisterStatusManager;

public class JDSPushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        RegisterStatusManager.getInstance().onJDChannelException("push long connection not available");
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
