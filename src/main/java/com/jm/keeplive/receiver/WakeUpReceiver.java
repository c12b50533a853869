/*
 * Handles broadcasts that either cancel the keep-alive job or check that keep-alive is still
 * running. The cancel action stops the scheduled job through RemoteService and returns. Any other
 * intent, including a null one, restarts keep-alive when the notification service or the
 * keep-alive process is missing.
 */
package com.jm.keeplive.receiver;

import logging.Logger2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jm.keeplive.KeepAliveManager;
import com.jm.keeplive.service.RemoteService;

import db.ServiceUtils;

public class WakeUpReceiver extends BroadcastReceiver {
    /**
     * 取消保活
     */
    public static final String CANCEL_JOB_ACTION = "com.jd.jmworkstation.CANCEL_JOB";

    /**
     * 取消JobScheduler
     */
    public static void cancelRemoteJob(Context context) {
        RemoteService.cancelScheduledJob(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.logVerbose("zg====keeplive", "WakeUpReceiver,onReceive");

        if (intent != null && CANCEL_JOB_ACTION.equals(intent.getAction())) {
            RemoteService.cancelScheduledJob(context);
            return;
        }
        // A restart happens when either part is down; when both are running, nothing happens.
        if (!ServiceUtils.isServiceRunning(context, "com.jm.message.service.FixedNotificationService")
                || !ServiceUtils.isProcessRunning(context, context.getPackageName() + ":keeplive")) {
            Logger2.logVerbose("zg====keeplive", "WakeUpReceiver:startWork");
            KeepAliveManager.restartKeepAlive();
        }
    }
}
