/*
 * Stand-in for the Honor push SDK's messaging service base (not served by any registry). The Honor
 * push service (absent on this machine) starts the app's service with ACTION_MESSAGING_EVENT; this
 * base reads the event and calls the callback: EXTRA_TYPE "new_token" (EXTRA_TOKEN) or
 * "received" ("data", "message_id", "type", "version").
 */
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import r2.d_2;

public class HonorMessageService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.hihonor.push.action.MESSAGING_EVENT";
    public static final String EXTRA_TYPE = "event_type";
    public static final String EXTRA_TOKEN = "push_token";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            String type = intent.getStringExtra(EXTRA_TYPE);
            if ("new_token".equals(type)) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            } else if ("received".equals(type)) {
                onMessageReceived(new d_2(intent.getStringExtra("data"), intent.getLongExtra("message_id", 0L),
                        intent.getIntExtra("type", 0), intent.getIntExtra("version", 0)));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(d_2 message) {
    }
}
