package com.jd.lib.avsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Runs while a one-to-one call is joined (RtcSingleManager starts and stops it), so the call's process stays up. */
public class JDRtcForegroundService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
