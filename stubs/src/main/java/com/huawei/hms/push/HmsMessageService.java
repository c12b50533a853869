/*
 * Stand-in for Huawei's HMS push kit messaging service base (not served by any registry). HMS Core
 * (absent on this machine) starts the app's service with ACTION_MESSAGING_EVENT; this base reads
 * the event from the intent and calls the matching callback: EXTRA_TYPE "new_token" (EXTRA_TOKEN),
 * "token_error" (EXTRA_ERROR), "received" (the data in "data", its id in "message_id"),
 * "sent" and "send_error" ("message_id", EXTRA_ERROR).
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT";
    public static final String EXTRA_TYPE = "message_type";
    public static final String EXTRA_TOKEN = "device_token";
    public static final String EXTRA_ERROR = "error";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
            String type = extras.getString(EXTRA_TYPE);
            if ("new_token".equals(type)) {
                onNewToken(extras.getString(EXTRA_TOKEN), extras);
            } else if ("token_error".equals(type)) {
                onTokenError(new Exception(extras.getString(EXTRA_ERROR)));
            } else if ("received".equals(type)) {
                onMessageReceived(new RemoteMessage(extras));
            } else if ("sent".equals(type)) {
                onMessageSent(extras.getString("message_id"));
            } else if ("send_error".equals(type)) {
                onSendError(extras.getString("message_id"), new Exception(extras.getString(EXTRA_ERROR)));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onNewToken(String token) {
    }

    public void onNewToken(String token, Bundle bundle) {
    }

    public void onTokenError(Exception exception) {
    }
}
